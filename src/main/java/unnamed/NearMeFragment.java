/*
 * Map screen that centres on the device's location and shows vessel markers around it. Once the
 * map is ready, onMapReady subscribes to the host's location model for as long as the view exists.
 * lastLocation is the position that refreshTitleAndLocation and showResults move the camera to.
 * showResults recentres only once, guarded by initialCenterPending, and then shows the result
 * controls that hideResultViews hides. Load errors and empty results appear as error snackbars
 * when the host is a MainActivity.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public class NearMeFragment extends MapManagerFragment {
    public final String screenName = "POS_HELP_2";
    /**
     * While this is null, refreshTitleAndLocation does nothing and showResults skips the camera
     * move.
     */
    public Location lastLocation;
    public long lastLocationTime;
    /**
     * True until the first showResults call, which clears it. The count-based zoom is therefore
     * applied at most once per fragment instance.
     */
    public boolean initialCenterPending = true;

    public NearMeFragment() {
    }

    @Override
    public final void showLoadError() {
        MainActivity activity = null;
        HostActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            activity.showSnackbar(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR, -1);
        }
    }

    @Override
    public final String getScreenName() {
        return screenName;
    }


    @Override
    public final void refreshTitleAndLocation() {
        Location location = lastLocation;
        if (location != null) {
            // Sets the title to the app name and the near-me label joined by ". ", then moves the
            // camera to the location at zoom 10.
            requireHostActivity().setTitle(getString(R.string.app_name) + ". " + getString(R.string.nearMe));
            moveCameraTo(location, 10f);
        }
    }

    @Override
    public final void showNoResults() {
        MainActivity activity = null;
        HostActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            activity.showSnackbar(R.string.no_result, SnackType.SNACK_TYPE_ERROR, -1);
        }
    }


    @Override
    public final void showResults() {

        if (initialCenterPending) {
            int vesselCount = 0;

            // The marker count sets the initial zoom, and a null marker array counts as zero.
            VesselMarker[] vessels = (VesselMarker[]) mapModel.markers.getValue();
            if (vessels != null) {
                vesselCount = vessels.length;
            }

            // some heuristic logic to zoom out based on number of vessels
            float zoom;
            if (vesselCount == 0) {
                zoom = 12.0f;
            } else {
                // vesselCount / 100 is integer division done before widening to float, so the zoom
                // rises in whole levels. For example, 50 vessels give 10.0 and 250 give 12.0,
                // while 0 vessels take the 12.0 branch above.
                zoom = 10.0f + (vesselCount / 100);
            }

            if (lastLocation != null) {
                moveCameraTo(lastLocation, zoom);
            }

            // This is cleared even when lastLocation was null, so no later call recentres the
            // camera automatically.
            initialCenterPending = false;
        }

        MainActivity activity = null;
        HostActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            HomeFragment homeFragment = activity.findHomeFragment();

            if (homeFragment != null) {
                // if we have view on top of map
                if (homeFragment.snackbar != null && homeFragment.snackbar.isShown()) {
                    homeFragment.snackbar.setState(3);
                }
            }
        }


        getMainControls().setVisibility(View.VISIBLE);
        // The results button is hidden only when there are no search results and help is off. With
        // help on, it stays visible even for an empty list.
        getResultsButton().setVisibility(searchResults.isEmpty() && !showHelp ? View.GONE : View.VISIBLE);


        getExtraControls().setVisibility(View.VISIBLE);
        getActionButton().setVisibility(View.VISIBLE);

        // When help is showing, the help view is revealed and the delayed runnable below is never
        // posted.
        if (showHelp) {
            helpView.setVisibility(View.VISIBLE);
            return;
        }

        // Posts IndexedRunnable 14 after 5000 ms on the calling thread's looper. Looper.myLooper
        // returns null on a thread without a looper, and requireNonNull then throws, so this must
        // run on a looper thread such as the main thread.
        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new IndexedRunnable(14, this), 5000);
    }

    /**
     * Does nothing until the map is available. Callers pass zoom 10 from refreshTitleAndLocation
     * or the count-based value from showResults.
     */
    public final void moveCameraTo(Location loc, float zoom) {

        if (googleMap != null) {
            googleMap.moveCamera(
                    CameraUpdates.newLatLngZoom(
                            new LatLng(loc.getLatitude(), loc.getLongitude()),
                            zoom
                    )
            );
        }
    }


    @Override
    public void onMapReady(GoogleMapWrapper wrapper) {
        super.onMapReady(wrapper);

        // waitingForMap is cleared only after the superclass has handled the new map.
        waitingForMap = false;
        MainActivity activity = null;
        HostActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            LocationModel model = activity.getLocationModel();

            // The subscription is tied to the view's lifecycle owner, so it ends when the view is
            // destroyed rather than when the fragment is.
            model.location.observe(getViewLifecycleOwner(), new ObserverWrapper(new IndexedFunction(9, this), 8));
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // This runs after super.onDetach; if the host is not found as a MainActivity, nothing
        // happens.
        MainActivity activity = null;
        HostActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            HomeFragment homeFragment = activity.findHomeFragment();

            if (homeFragment != null) {
                // if we have view on top of map
                if (homeFragment.snackbar != null && homeFragment.snackbar.isShown()) {
                    homeFragment.snackbar.setState(3);
                }
            }
        }
    }

    @Override
    public final void showInfoDialog() {
        HostActivity activity = getHostActivity();
        // Without a host there is no fragment manager to show the dialog with, so it is skipped.
        if (activity == null) {
            return;
        }
        ResendTimerFragment resendTimerFragment = new ResendTimerFragment(new IndexedCallback(13, this));

        // The dialog is shown with a null tag, so it cannot be looked up by tag afterwards.
        resendTimerFragment.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public final void hideResultViews() {
        getMainControls().setVisibility(View.GONE);
        getExtraControls().setVisibility(View.GONE);
        // trackBtn is hidden here, and showResults does not make it visible again.
        trackBtn.setVisibility(View.GONE);
        getResultsButton().setVisibility(View.GONE);
        getActionButton().setVisibility(View.GONE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getHostActivity() != null) {
            requireHostActivity().setTitle(getString(R.string.app_name) + ". " + getString(R.string.nearMe));
        }

        MainActivity activity = null;
        HostActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        // The help text and the anchor action button are set up when permission is granted. They
        // are also set up when the host is not a MainActivity, since no permission state can be
        // read then.
        if (activity == null || activity.locationPermissionGranted) {
            ((TextView) ((LayoutBinding) ((IncludedLayout) binding.primary).content).tertiary).setVisibility(View.GONE);
            ((TextView) ((LayoutBinding) ((IncludedLayout) binding.primary).content).secondary).setText(R.string.port_search);
            ((TextView) ((LayoutBinding) ((IncludedLayout) binding.primary).content).secondary).setVisibility(View.VISIBLE);

            getActionButton().setImageResource(R.drawable.ic_anchor);

            ((TextView) ((LayoutBinding) ((IncludedLayout) binding.primary).content).primary).setText(getString(R.string.location_help));

        } else {
            // This branch is reached only with a MainActivity host, so the cast below matches the
            // earlier instanceof check.
            onPermissionDenied();
            ((MainActivity) Objects.requireNonNull(getHostActivity())).showSnackbar(R.string.loc_permission_denied, SnackType.SNACK_TYPE_INFO, -1);
        }
    }
}
