/*
 * Shows a vessel's schedule and lets one action button switch the list between the schedule and
 * the ports-of-call routes, with the current choice kept in mode. The view model is scoped to this
 * fragment and seeded with the host activity's current title. Once the view exists, the fragment
 * observes the view model's status, asks for a delayed progress indicator and, when the host is an
 * active VesselInfoActivity, fetches the schedule and starts a picture-loading coroutine. The
 * delayed indicator reads suppressLoad when it fires, and onRefresh resets that flag before each
 * reload.
 */
package com.alvatia.shipinfo.ui.schedule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AlphaEndAction;
import unnamed.CoroutineBuilders;
import unnamed.JobsHolder;
import unnamed.LoadPictureCoroutine;
import unnamed.PrefsNameProvider;
import unnamed.ScheduleEntry;
import unnamed.ScheduleFragmentPresenter;
import unnamed.ScheduleMode;
import unnamed.ScheduleViewModel;
import unnamed.UiEventDispatcher;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.NoWhenBranchMatchedException;
import unnamed.BillingActivity;
import unnamed.Checks;

public final class ScheduleFragment extends ScheduleFragmentPresenter
        implements View.OnClickListener {

    /**
     * Starts on the schedule view, so the first button press switches to the ports-of-call list.
     */
    public ScheduleMode mode = ScheduleMode.MODE_SCHEDULE;
    /**
     * Read only when the 500 ms progress delay ends: if it is true by then, the indicator is never
     * shown.
     */
    public boolean suppressLoad;

    public final JobsHolder lazyHelper = new JobsHolder(this);

    // Shows the progress indicator unless loading has been suppressed meanwhile
    public static void showProgressUnlessSuppressed(ScheduleFragment fragment) {
        // The check runs after the delay rather than when it is posted, so a change made during
        // those 500 ms still takes effect.
        if (!fragment.suppressLoad) {
            fragment.superShowProgress();
        }
    }

    @Override
    public final ViewModel createViewModel() {
        // The provider is scoped to this fragment, so the same view model is returned across
        // configuration changes.
        ViewModelProvider provider = new ViewModelProvider(this);
        String className = ScheduleViewModel.class.getCanonicalName();
        VesselInfoActivity vesselInfoActivity = null;
        if (className != null) {
            // The key has the same form as ViewModelProvider's default key, so this instance is
            // the one a plain get(ScheduleViewModel.class) would return.
            ScheduleViewModel viewModel = provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), ScheduleViewModel.class);
            FragmentActivity hostActivity = getActivity();
            if (hostActivity instanceof VesselInfoActivity) {
                vesselInfoActivity = (VesselInfoActivity) hostActivity;
            }
            String title;
            // A host that is not a VesselInfoActivity and a null title both give an empty
            // lastQuery.
            if (vesselInfoActivity == null || (title = vesselInfoActivity.currentTitle) == null) {
                title = "";
            }
            viewModel.lastQuery = title;
            return viewModel;
        }
        // getCanonicalName returns null only for local and anonymous classes, and this path throws
        // for them.
        Checks.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void showProgress() {
        // The handler uses the calling thread's looper, so requireNonNull throws if this runs on a
        // thread without one.
        Handler mainThread = new Handler(Objects.requireNonNull(Looper.myLooper()));
        // Calls the static helper, which goes through superShowProgress and so skips this delaying
        // override.
        mainThread.postDelayed(() -> showProgressUnlessSuppressed(this), 500L);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The empty view starts hidden while the first load is still running.
        View emptyView = this.emptyView;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // Button clicks go to onClick, which uses mode to pick the action.
        getActionButton().setOnClickListener(this);
        getActionButton().setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        setMenuVisibility(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0);

        // With nested scrolling off, the list does not pass its scroll to an enclosing scrolling
        // parent.
        getRecyclerView().setNestedScrollingEnabled(false);
        LiveData status = ((ScheduleViewModel) getViewModel()).statusLive;
        LifecycleOwner owner = getViewLifecycleOwner();
        UiEventDispatcher dispatcher = new UiEventDispatcher(12, this);
        status.observe(owner, dispatcher);

        // This only starts the 500 ms delay, so a load that finishes quickly may never show the
        // indicator.
        showProgress();

        FragmentActivity hostActivity = getActivity();
        VesselInfoActivity vesselInfoActivity = null;
        if (hostActivity instanceof VesselInfoActivity) {
            vesselInfoActivity = (VesselInfoActivity) hostActivity;
        }
        // When the host is missing, of another type or paused, neither the schedule fetch nor the
        // picture load runs.
        if (vesselInfoActivity == null || vesselInfoActivity.isPaused) return;

        ((ScheduleViewModel) getViewModel()).fetchSchedule(requireActivity(), getShipId(), false);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        ScheduleViewModel scheduleViewModel = (ScheduleViewModel) getViewModel();
        HostActivity2 activity = requireActivity();
        long shipId = getShipId();
        // loaded is reset before the coroutine starts. The false argument matches loadSchedule
        // above, and onRefresh passes true for both.
        scheduleViewModel.loaded = false;
        CoroutineBuilders.launch(CoroutineUtils.viewModelScope(scheduleViewModel), null,
                new ScheduleLoadCoroutine(scheduleViewModel, activity, shipId, false, null, 1), 3);
*/

        FragmentActivity currentActivity = getActivity();
        VesselInfoActivity pictureActivity = null;
        if (currentActivity instanceof VesselInfoActivity) {
            pictureActivity = (VesselInfoActivity) currentActivity;
        }
        if (pictureActivity != null) {
            ScheduleViewModel pictureViewModel = (ScheduleViewModel) getViewModel();
            long pictureShipId = getShipId();
            // The picture load takes both the fragment's ship id and the host's parsedId.
            long parsedId = pictureActivity.parsedId;
            // Runs in the view model's scope, so the coroutine is cancelled when the view model is
            // cleared.
            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(pictureViewModel), null,
                    new LoadPictureCoroutine(pictureViewModel, pictureActivity, pictureShipId,
                            parsedId, new ArrayList<>(), null), 3);
        }
    }

    /**
     * Hides the action button and fades the list to transparent over 200 ms. The new routes are
     * handed over only in the end action, after the fade.
     */
    public final void animateOutAndShow(ScheduleEntry[] newList) {
        getActionButton().setVisibility(View.GONE);
        getRecyclerView().animate()
                .alpha(0f)
                .setDuration(200L)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new AlphaEndAction(this, 15, newList));
    }

    @Override
    public final void onClick(View view) {
        // The two cases swap the mode and the button label, so presses alternate between the two
        // views.
        switch (mode) {
            case MODE_SCHEDULE:
                FragmentActivity hostActivity = getActivity();
                BillingActivity host = null;
                // An interstitial is offered only when the host is a BillingActivity.
                if (hostActivity instanceof BillingActivity) {
                    host = (BillingActivity) hostActivity;
                }
                if (host != null) {
                    host.showInterstitialIfDue();
                }
                ScheduleEntry[] newList = (ScheduleEntry[]) ((ScheduleViewModel)
                        ScheduleFragment.this.getViewModel()).routesLive.getValue();
                // If the routes are not loaded yet, the press is ignored and neither mode nor the
                // label changes.
                if (newList == null) return;
                // mode changes before the fade starts, so the next press takes the schedule
                // branch.
                mode = ScheduleMode.MODE_PORTS_OF_CALS;
                animateOutAndShow(newList);
                getActionButton().setText(R.string.schedule);
                break;
            case MODE_PORTS_OF_CALS:
                ((ScheduleViewModel) getViewModel()).fetchSchedule(requireActivity(), getShipId(), false);
                getActionButton().setText(R.string.port_history);
                mode = ScheduleMode.MODE_SCHEDULE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onRefresh() {
        // Cleared first so that the progress delay started below can show the indicator.
        suppressLoad = false;
        getRecyclerView().setVisibility(View.GONE);
        resetViews();
        showProgress();
        ((ScheduleViewModel) getViewModel()).fetchSchedule(requireActivity(), getShipId(), true);
    }

    /**
     * Lets the static helper reach the superclass indicator directly, because the override above
     * only posts another delay.
     */
    private void superShowProgress() {
        super.showProgress();
    }
}
