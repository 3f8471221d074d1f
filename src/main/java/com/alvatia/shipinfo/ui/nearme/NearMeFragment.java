/*
 * Runs a map screen that centres on lastLocation and swaps the radar control for port search.
 * onViewCreated sets the title and, when location permission is granted or no MainActivity hosts
 * it, relabels the help texts; otherwise it disables location features and shows a notice.
 * onMapReady then observes the activity's location value for the view's lifetime. showMapContent,
 * reached through onMapDataChanged, zooms to lastLocation once, dismisses the home screen's
 * snackbar and brings back all but the track button that hideMapControls hides. The camera calls
 * do nothing until the base class has set map.
 */
package com.alvatia.shipinfo.ui.nearme;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;
import com.alvatia.shipinfo.ui.ports.PortSearchDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.BaseMessageBar;
import unnamed.CameraUpdates;
import unnamed.HostActivity;
import unnamed.IncludedBinding;
import unnamed.MapController;
import unnamed.MapItem;
import unnamed.MergedBinding;
import unnamed.MessageBar;
*/
import unnamed.MapBaseBinding;
import unnamed.MapManagerBinding;
import unnamed.ObservableValue;
import unnamed.ObserverAdapter;
import unnamed.PortSelectionListener;
import unnamed.SnackType;
import unnamed.TaggedCallback;
import unnamed.TaskRunnable;
import unnamed.UiEventDispatcher;
import unnamed.VesselOverlay;

public class NearMeFragment extends MapManagerFragment {

    /**
     * Key handed out by getHelpPrefKey.
     */
    public final String helpKey = "POS_HELP_2";
    /**
     * Cleared on the first showMapContent call, so the count-based zoom runs at most once per
     * fragment instance.
     */
    public boolean initialZoomPending = true;

    /**
     * Read by onVesselSelected and showMapContent; while it is null, neither of them moves the
     * camera.
     */
    public Location lastLocation;
    public long lastUpdateTime;
    public boolean cameraMoved;

    @Override
    public final String getHelpPrefKey() {
        return helpKey;
    }

    @Override
    public final void onVesselSelected() {
        // Copied to a local so the null check and the camera move use the same value.
        final Location loc = lastLocation;
        if (loc != null) {
            // Resets the title to the app name, a dot and the near-me label, then recentres at a
            // fixed zoom of 10.
            requireActivity().setTitle(getString(R.string.app_name) + ". " + getString(R.string.nearMe));
            moveCameraTo(loc, 10.0f);
        }
    }

    @Override
    public final void openPortSearch() {
        final FragmentActivity activity = getHostActivity();
        // A detached fragment has no fragment manager to show the dialog on, so the call returns
        // quietly.
        if (activity == null) return;
        final PortSearchDialog portsDialog = new PortSearchDialog(new PortSelectionListener(this));
        portsDialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Does nothing until the map is ready (map is null before that). The zoom goes straight
     * to the camera without animation.
     */
    public final void moveCameraTo(final Location loc, final float zoom) {
        if (map != null) {
            final LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public final void showNoResult() {
        final FragmentActivity activity = getHostActivity();
        // Only a MainActivity host can show the snackbar; with any other host, or none, nothing is
        // shown.
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.showSnackbarForResource(R.string.no_result, SnackType.SNACK_TYPE_ERROR, -1);
        }
    }

    @Override
    public final void showLoadError() {
        final FragmentActivity activity = getHostActivity();
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            mainActivity.showSnackbarForResource(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR, -1);
        }
    }

    @Override
    public final void hideMapControls() {
        getVesselButton().setVisibility(View.GONE);
        getShareButton().setVisibility(View.GONE);
        // The track button is hidden here but is not made visible again in showMapContent.
        trackBtn.setVisibility(View.GONE);
        getVesselListButton().setVisibility(View.GONE);
        getRadarButton().setVisibility(View.GONE);
    }

    /** The vessels in view have changed: the list follows them, and the map's buttons return when there are any. */
    @Override
    public void onMapDataChanged() {
        updateShipList();
        if (!ships.isEmpty()) {
            showMapContent();
        }
    }

    @Override
    public final void showMapContent() {
        if (initialZoomPending) {
            initialZoomPending = false;

            // Initial zoom depends on how many items are on the map.
            final VesselOverlay[] ports = (VesselOverlay[]) mapModel.overlays.getValue();
            final int portsCount = (ports != null) ? ports.length : 0;
            // The division is integer division: 0 overlays give zoom 12, 50 give 10 + 0 = 10, and
            // 250 give 10 + 2 = 12.
            final float zoom = portsCount == 0 ? 12f : 10f + (portsCount / 100);
            // The flag is already cleared above, so without a location the initial zoom is skipped
            // rather than retried.
            if (lastLocation != null)
                moveCameraTo(lastLocation, zoom);
        }

        final FragmentActivity activity = getHostActivity();
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            final HomeFragment hf = mainActivity.findHomeFragment();
            if (hf != null) {
                final Snackbar hfController = hf.snackbar;

                // Dismisses the home screen's snackbar only if it is shown or queued; a null
                // HomeFragment or snackbar skips this step.
                if (hfController != null && hfController.isShownOrQueued()) {
                    final Snackbar bs = hf.snackbar;
                    if (bs != null) {
                        bs.dismiss();
                    }
                }
            }
        }

        getVesselButton().setVisibility(View.VISIBLE);
        // The vessel list button is hidden only when no vessel is listed and help is off.
        getVesselListButton().setVisibility(ships.isEmpty() && !showHelp ? View.GONE : View.VISIBLE);
        getShareButton().setVisibility(View.VISIBLE);
        getRadarButton().setVisibility(View.VISIBLE);

        // With help on, the help view appears at once; otherwise a task is posted to run after
        // 5000 ms (5 s) on the current thread's looper. This must run on a thread with a Looper,
        // such as the main thread, or requireNonNull throws.
        if (showHelp) helpView.setVisibility(View.VISIBLE);
        else {
            final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
            handler.postDelayed(new TaskRunnable(14, this), 5000);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The base setup runs first.
        super.onMapReady(googleMap);
        // The observation is tied to the view's lifecycle owner, so both the view and the owner
        // must exist; without a MainActivity host no location is observed.
        if(getView() != null) {
            final LifecycleOwner locTr = getViewLifecycleOwnerLiveData().getValue();
            if(locTr != null) {
                final FragmentActivity activity = getHostActivity();
                final MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if(mainActivity != null) {
                    final ObservableValue locTrObs = mainActivity.getLocationModel().location;
                    locTrObs.observe(locTr, new ObserverAdapter(new UiEventDispatcher(9, this), (byte) 12));
                }
            }
        }
    }

    @Override
    public final void onShown() {
        // Repeats the snackbar dismissal from showMapContent each time the screen is shown.
        super.onShown();

        final FragmentActivity activity = getHostActivity();
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        if (mainActivity != null) {
            final HomeFragment hf = mainActivity.findHomeFragment();

            if (hf != null) {
                final Snackbar hfController = hf.snackbar;

                if (hfController != null && hfController.isShownOrQueued()) {
                    final Snackbar bs = hf.snackbar;
                    if (bs != null) {
                        bs.dismiss();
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

        final FragmentActivity activity = getHostActivity();
        final MainActivity mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;

        // A host that is not a MainActivity is treated as having permission.
        if((mainActivity == null) || mainActivity.locationPermissionGranted) {
            // The header text views live in the binding of the included layout.
            final MapManagerBinding binding = this.rootBinding;
            ((TextView) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).trackText).setVisibility(View.GONE);
            ((TextView) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).radarText).setText(R.string.port_search);
            ((TextView) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).radarText).setVisibility(View.VISIBLE);
            // The radar button gets an anchor icon, matching its help label, which now reads port
            // search.
            getRadarButton().setImageResource(R.drawable.ic_anchor);
            ((TextView) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).positionText).setText(getString(R.string.location_help));
        } else {
            // Without permission, location features are switched off and an info snackbar gives
            // the reason.
            disableLocationFeatures();
            ((MainActivity) getHostActivity()).showSnackbarForResource(R.string.loc_permission_denied, SnackType.SNACK_TYPE_INFO, -1);
        }
    }

}
