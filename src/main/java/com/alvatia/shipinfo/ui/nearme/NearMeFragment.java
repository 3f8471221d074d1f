package com.alvatia.shipinfo.ui.nearme;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;
import com.alvatia.shipinfo.ui.ports.PortSearchDialog;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import unnamed.BaseMessageBar;
import unnamed.CameraUpdates;
import unnamed.HostActivity;
import unnamed.IncludedBinding;
import unnamed.MapController;
import unnamed.MapItem;
import unnamed.MergedBinding;
import unnamed.MessageBar;
import unnamed.ObservableValue;
import unnamed.ObserverAdapter;
import unnamed.PortSelectionListener;
import unnamed.SnackType;
import unnamed.TaggedCallback;
import unnamed.TaggedRunnable;
import unnamed.ViewLifecycleHolder;

public class NearMeFragment extends MapManagerFragment {

    public final String helpKey = "POS_HELP_2";
    public boolean initialZoomPending = true;

    public Location lastLocation;
    public long lastLocationTime;

    @Override
    public final String getHelpKey() {
        return helpKey;
    }

    @Override
    public final void updateTitleAndCenter() {
        final Location loc = lastLocation;
        if (loc != null) {
            requireActivity().setTitle(getString(R.string.app_name) + ". " + getString(R.string.nearMe));
            // Without a known fix this does nothing: neither the title nor the camera changes.
            moveCameraTo(loc, 10.0f);
        }
    }

    @Override
    public final void openPortSearch() {
        final HostActivity activity = getHostActivity();
        if (activity == null) return;
        final PortSearchDialog portsDialog = new PortSearchDialog(new PortSelectionListener(this));
        portsDialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Does nothing until the map is ready (googleMap is null before that). The zoom goes straight
     * to the camera without animation.
     */
    public final void moveCameraTo(final Location loc, final float zoom) {
        if (googleMap != null) {
            final LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            googleMap.moveCamera(CameraUpdates.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public final void showNoResult() {
        final HostActivity activity = getHostActivity();
        // Snackbars are only shown when the host is MainActivity. With any other host the message
        // is dropped.
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.showSnackbar(R.string.no_result, SnackType.SNACK_TYPE_ERROR, -1);
        }
    }

    @Override
    public final void showLoadError() {
        final HostActivity activity = getHostActivity();
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.showSnackbar(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR, -1);
        }
    }

    @Override
    public final void hideMapControls() {
        getZoomControls().setVisibility(View.GONE);
        getCompass().setVisibility(View.GONE);
        trackButton.setVisibility(View.GONE);
        getMyLocationButton().setVisibility(View.GONE);
        getAnchorView().setVisibility(View.GONE);
    }

    @Override
    public final void showMapContent() {
        // Runs once per fragment instance. Later calls leave the camera where the user put it.
        if (initialZoomPending) {
            initialZoomPending = false;

            // Initial zoom depends on how many items are on the map.
            final MapItem[] ports = (MapItem[]) mapModel.items.getValue();
            final int portsCount = (ports != null) ? ports.length : 0;
            // Integer division: 0 items gives 12, 1–99 gives 10, 250 gives 10 + 2 = 12. The zoom
            // has no upper clamp here.
            final float zoom = portsCount == 0 ? 12f : 10f + (portsCount / 100);
            // Without a location fix the flag is still cleared, so this initial zoom is never
            // applied later.
            if (lastLocation != null)
                moveCameraTo(lastLocation, zoom);
        }

        final HostActivity activity = getHostActivity();
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            final HomeFragment hf = mainActivity.getHomeFragment();
            if (hf != null) {
                final MessageBar hfController = hf.messageBar;

                // Only a bar that is shown or queued is dismissed. Otherwise dispatchDismiss is
                // not called.
                if (hfController != null && hfController.isShownOrQueued()) {
                    final BaseMessageBar bs = hf.messageBar;
                    if (bs != null) {
                        bs.dispatchDismiss(3);
                    }
                }
            }
        }

        getZoomControls().setVisibility(View.VISIBLE);
        // The my-location button is hidden only when nothing is selected and help is off.
        getMyLocationButton().setVisibility(selectedItems.isEmpty() && !showHelp ? View.GONE : View.VISIBLE);
        getCompass().setVisibility(View.VISIBLE);
        getAnchorView().setVisibility(View.VISIBLE);

        if (showHelp) helpView.setVisibility(View.VISIBLE);
        else {
            // requireNonNull throws if this runs on a thread without a Looper. The delayed task
            // then runs on that same thread.
            final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
            // The 5000 ms task is posted only when help is hidden, and it is posted again on every
            // call.
            handler.postDelayed(new TaggedRunnable(this, (byte) 17), 5000);
        }
    }

    @Override
    public void onMapReady(MapController googleMap) {
        // The base setup runs first. mapLoading is then cleared even if the observer below is
        // never registered.
        super.onMapReady(googleMap);
        mapLoading = false;
        if(fragmentView != null) {
            // The observer is bound to the view lifecycle owner, so it stops when the view is
            // destroyed. It is skipped when there is no view or owner yet.
            final ViewLifecycleHolder locTr = (ViewLifecycleHolder) viewLifecycleOwnerData.getValue();
            if(locTr != null) {
                final HostActivity activity = getHostActivity();
                final MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if(mainActivity != null) {
                    final ObservableValue locTrObs = mainActivity.getSharedViewModel().locationData;
                    locTrObs.observe(locTr, new ObserverAdapter(new TaggedCallback(this, (byte) 12), (byte) 12));
                }
            }
        }
    }

    @Override
    public final void onShown() {
        super.onShown();

        final HostActivity activity = getHostActivity();
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            final HomeFragment hf = mainActivity.getHomeFragment();

            if (hf != null) {
                final MessageBar hfController = hf.messageBar;

                if (hfController != null && hfController.isShownOrQueued()) {
                    final BaseMessageBar bs = hf.messageBar;
                    if (bs != null) {
                        bs.dispatchDismiss(3);
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getHostActivity() != null) {
            requireActivity().setTitle(getString(R.string.app_name) + ". " + getString(R.string.nearMe));
        }

        final HostActivity activity = getHostActivity();
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;

        // A host that is not MainActivity counts as having location permission.
        if((mainActivity == null) || mainActivity.locationPermissionGranted) {
            // The header text views live in the binding of the included layout.
            final MergedBinding binding = this.binding;
            ((TextView) ((MergedBinding) ((IncludedBinding) binding.first).content).third).setVisibility(View.GONE);
            ((TextView) ((MergedBinding) ((IncludedBinding) binding.first).content).second).setText(R.string.port_search);
            ((TextView) ((MergedBinding) ((IncludedBinding) binding.first).content).second).setVisibility(View.VISIBLE);
            getAnchorView().setImageResource(R.drawable.ic_anchor);
            ((TextView) ((MergedBinding) ((IncludedBinding) binding.first).content).first).setText(getString(R.string.location_help));
        } else {
            // In this branch mainActivity is non-null and lacks permission, so the cast below
            // always succeeds.
            disableLocationFeatures();
            ((MainActivity) getHostActivity()).showSnackbar(R.string.loc_permission_denied, SnackType.SNACK_TYPE_INFO, -1);
        }
    }

}
