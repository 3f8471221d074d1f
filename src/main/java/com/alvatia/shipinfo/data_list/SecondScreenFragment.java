/*
 * Base fragment for the vessel-info screens, with helpers that work through the host activity. It
 * reads the host's imo value, switches the host's loading and refresh state when the host
 * implements SnackbarHost, and shows or hides a progress bar that subclasses assign. Each helper
 * checks the host's type first and, when it does not match, does nothing or returns 0.
 */
package com.alvatia.shipinfo.data_list;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import unnamed.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import unnamed.SnackbarHost;

public class SecondScreenFragment extends BaseFragment {

    /**
     * Left null here; subclasses assign it in onCreateView, and showProgressBar and
     * hideProgressBar do nothing until they do.
     */
    public ProgressBar progressBar;

    public void loadContent() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity parentActivity = getHostActivity();
        VesselInfoActivity activity = null;
        if (parentActivity instanceof VesselInfoActivity)
            activity = (VesselInfoActivity) parentActivity;
        // Only a VesselInfoActivity host gets its background view recoloured; other hosts, and a
        // null background view, are left unchanged.
        if (activity != null) {
            View backgroundView = activity.backgroundView;
            if (backgroundView != null)
                backgroundView.setBackgroundResource(R.color.background_color);
        }
    }

    public final long getVesselId() {
        FragmentActivity parentActivity = requireHostActivity();
        VesselInfoActivity a = null;
        if (parentActivity instanceof VesselInfoActivity)
            a = (VesselInfoActivity) parentActivity;
        // Returns 0 when the host is not a VesselInfoActivity, for example for a fragment placed
        // in another activity.
        return a != null ? a.imo : 0l;
    }

    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * stopRefreshing and setLoading act only when the host implements SnackbarHost and are silent
     * otherwise.
     */
    public final void stopRefreshing() {
        Object p = getHostActivity();
        SnackbarHost initRefresh = null;
        if (p instanceof SnackbarHost)
            initRefresh = (SnackbarHost) p;
        if (initRefresh != null)
            initRefresh.getRefreshLayout().setRefreshing(false);
    }

    public final void setLoading(boolean loading) {
        Object p = getHostActivity();
        SnackbarHost initRefresh = null;
        if (p instanceof SnackbarHost)
            initRefresh = (SnackbarHost) p;
        if (initRefresh != null)
            initRefresh.showLoading(loading);
    }
}
