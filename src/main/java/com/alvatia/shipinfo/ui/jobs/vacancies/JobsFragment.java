package com.alvatia.shipinfo.ui.jobs.vacancies;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;

import java.util.Objects;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BindingChecks;
import unnamed.ClassNames;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.Failures;
import unnamed.FragmentCallback;
import unnamed.FragmentJobsBinding;
import unnamed.JobsFragmentTask;
import unnamed.JobsViewModel;
import unnamed.ListItemAnimator;
import unnamed.ModelDefaults;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.ObserverWrapper;
import unnamed.PropertyChecks;
*/
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import unnamed.BaseFragment;
import unnamed.Checks;
import unnamed.JobsFragmentTask;
import unnamed.JobsViewBinding;
import unnamed.JobsViewModel;
import unnamed.Logger2;
import unnamed.UiEventDispatcher;

/**
 * Shows the job list in a RecyclerView whose data comes from a JobsViewModel obtained in onCreate.
 */
public final class JobsFragment extends BaseFragment {
    public JobsViewModel viewModel;
    public RecyclerView list;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        ModelStore store = getViewModelStore();
        ModelFactory factory = ModelDefaults.defaultFactory(this);
        ModelExtras extras = ModelDefaults.defaultExtras(this);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef modelClass = ClassRefs.of(JobsViewModel.class);
        String key = ClassNames.qualifiedName(modelClass);
        // Local and anonymous classes have no qualified name, so no key can be built and the class
        // is rejected.
        if (key != null) {
            // This key matches the default one ViewModelProvider.get(Class) uses, so the instance
            // stored for this fragment is returned rather than a new one.
            viewModel = (JobsViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);
        } else {
            Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
        }
*/
        // The default key of ViewModelProvider, so the instance stored for this fragment is returned.
        viewModel = new ViewModelProvider(this).get(JobsViewModel.class);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_jobs, null, false);
        if (rootView == null) {
            Logger2.throwNullPointer("rootView");
            return null;
        } else {
            // The layout root is the RecyclerView itself; changing the root element breaks this
            // cast.
            RecyclerView recyclerView = (RecyclerView) rootView;
            new JobsViewBinding(recyclerView, recyclerView);
            list = recyclerView;
            requireActivity();
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            final RecyclerView layoutTarget = list;
            if (layoutTarget == null) {
                Checks.uninitialized("list");
                throw null;
            } else {
                layoutTarget.setLayoutManager(layoutManager);
                final RecyclerView animatorTarget = list;
                if (animatorTarget == null) {
                    Checks.uninitialized("list");
                    throw null;
                } else {
                    animatorTarget.setItemAnimator(itemAnimator);
                    final RecyclerView sizeTarget = list;
                    if (sizeTarget == null) {
                        Checks.uninitialized("list");
                        throw null;
                    } else {
                        // Tells RecyclerView its own size does not depend on adapter contents, so
                        // item changes need not trigger a full relayout.
                        sizeTarget.setHasFixedSize(true);
                        return recyclerView;
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((JobsActivity) requireActivity()).showProgress();
        // Set in onCreate, which runs before onViewCreated, so it is null only if that lookup
        // failed.
        JobsViewModel model = viewModel;
        if (model != null) {
            // Bound to the view lifecycle so the observer is removed when the view is destroyed
            // and not registered twice after it is recreated.
            model.jobs.observe(getViewLifecycleOwner(), new UiEventDispatcher(6, this));
            // Runs on the current looper after 100 ms; onViewCreated runs on the main thread, so
            // myLooper() is non-null here.
            new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new JobsFragmentTask(this, (byte) 0), 100L);
            Context context = getContext();
            Object service;
            // With no context, nothing is cancelled.
            if (context != null) {
                service = context.getSystemService("notification");
            } else {
                service = null;
            }

            NotificationManager manager;
            if (service instanceof NotificationManager) {
                manager = (NotificationManager) service;
            } else {
                manager = null;
            }

            if (manager != null) {
                // Dismisses any notification shown under this id; does nothing if none is shown.
                manager.cancel(4756736);
            }

            MainActivity mainActivity = null;
            Context activity = getContext();
            // Only a MainActivity context is told that jobs were opened; any other host skips
            // this.
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            }

            if (mainActivity != null) {
                mainActivity.refreshJobs();
            }

            new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new JobsFragmentTask(this, (byte) 1), 100L);
        } else {
            Checks.uninitialized("viewModel");
            throw null;
        }
    }
}
