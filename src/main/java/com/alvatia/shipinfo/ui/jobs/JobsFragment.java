/*
 * Shows the job list in a RecyclerView backed by JobsViewModel. onCreate fetches the view model
 * from the fragment's own store under the default key built from the class's qualified name.
 * onCreateView inflates the list and sets its layout manager and animator. onViewCreated asks the
 * host JobsActivity to show progress and observes jobsData for the view's lifetime. It also
 * cancels a notification, requests a job refresh when the host is MainActivity, and schedules two
 * tasks after 100 ms.
 */
package com.alvatia.shipinfo.ui.jobs;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;

import java.util.Objects;

import unnamed.BaseFragment;
import unnamed.Check;
import unnamed.ClassNameUtil;
import unnamed.DelayedTask;
import unnamed.FragmentListBinding;
import unnamed.JobsViewModel;
import unnamed.ListItemAnimator;
import unnamed.Logger2;
import unnamed.ModelProviders;
import unnamed.ObserverWrapper;
import unnamed.ReflectionUtil;
import unnamed.UiEventDispatcher;

public final class JobsFragment extends BaseFragment {

	/**
	 * Set in onCreate; onViewCreated reads jobsData from it, so onCreate must run first.
	 */
	public JobsViewModel viewModel;

	public RecyclerView list;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final var store = getViewModelStore();
		final var factory = getDefaultViewModelProviderFactory();
		final var provider = ModelProviders.create(factory, store, factory, getDefaultViewModelCreationExtras());
		final var modelClass = ReflectionUtil.getKotlinClass(JobsViewModel.class);
		final String className = ClassNameUtil.getQualifiedName(modelClass);
		if (className != null) {
			// The key matches ViewModelProvider's default form, for example
			// "androidx.lifecycle.ViewModelProvider.DefaultKey:unnamed.JobsViewModel", so requests
			// for this class in the same store return the same instance.
			viewModel = (JobsViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
			return;
		}
		// A null name means the class has no qualified name, as with local or anonymous classes.
		Check.fail("Local and anonymous classes can not be ViewModels");
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	) {
		// The layout's root must itself be the RecyclerView for the cast below to succeed.
		final View rootView = inflater.inflate(R.layout.fragment_jobs, null, false);
		if (rootView == null) {
			Logger2.error("rootView");
			return null;
		}
		final var recyclerView = (RecyclerView) rootView;
		new FragmentListBinding(recyclerView, recyclerView);

		list = recyclerView;

		final var manager = new LinearLayoutManager(requireActivity());
		final RecyclerView.ItemAnimator animator = new ListItemAnimator();

		list.setLayoutManager(manager);
		list.setItemAnimator(animator);
		// A fixed size lets RecyclerView skip re-measuring itself when the item contents change.
		list.setHasFixedSize(true);

		return recyclerView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

		((JobsActivity) requireActivity()).showProgress();

		// Bound to the view lifecycle, so updates stop when the view is destroyed and are not
		// delivered to a stale view.
		viewModel.jobsData.observe(getViewLifecycleOwner(), new ObserverWrapper(new UiEventDispatcher(6, this), 6));

		// Post a delayed task
		new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new DelayedTask(this, 0), 100);

		// Also cancel Notification
		final var context = getActivity();
		// The context and the service are each null-checked, so a detached fragment or a missing
		// service skips the cancel.
		final var service = context != null ? context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
		final var mNotificationManager = service instanceof NotificationManager ? ((NotificationManager) service) : null;
		if (mNotificationManager != null)
			mNotificationManager.cancel(4756736);

		// A refresh is requested only when the host is MainActivity.
		final var mainAct = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
		if (mainAct != null) mainAct.refreshJobs();

		// Post a delayed task
		new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new DelayedTask(this, 1), 100);
	}

	/**
	 * Only defers to the base class.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
