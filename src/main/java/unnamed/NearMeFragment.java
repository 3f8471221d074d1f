package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.ports.PortSearchDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public class NearMeFragment extends MapManagerFragment {
    public final String screenName = "POS_HELP_2";
    public Location lastLocation;
    public long lastUpdateTime;
    public boolean cameraMoved;
    public boolean initialCenterPending = true;

    public NearMeFragment() {
    }

    @Override
    public final void showLoadError() {
        MainActivity activity = null;
        FragmentActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            activity.showSnackbarForResource(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR, -1);
        }
    }

    @Override
    public final String getPrefKey() {
        return screenName;
    }


    @Override
    public final void reloadData() {
        Location location = lastLocation;
        if (location != null) {
            requireHostActivity().setTitle(getString(R.string.app_name) + ". " + getString(R.string.nearMe));
            moveCameraTo(location, 10f);
        }
    }

    @Override
    public final void showNoResults() {
        MainActivity activity = null;
        FragmentActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            activity.showSnackbarForResource(R.string.no_result, SnackType.SNACK_TYPE_ERROR, -1);
        }
    }


    @Override
    public final void showResults() {

        if (initialCenterPending) {
            int vesselCount = 0;

            VesselOverlay[] vessels = (VesselOverlay[]) mapModel.overlays.getValue();
            if (vessels != null) {
                vesselCount = vessels.length;
            }

            // some heuristic logic to zoom out based on number of vessels
            float zoom;
            if (vesselCount == 0) {
                zoom = 12.0f;
            } else {
                zoom = 10.0f + (vesselCount / 100);
            }

            if (lastLocation != null) {
                moveCameraTo(lastLocation, zoom);
            }

            initialCenterPending = false;
        }

        MainActivity activity = null;
        FragmentActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            HomeFragment homeFragment = activity.findHomeFragment();

            if (homeFragment != null) {
                // if we have view on top of map
                if (homeFragment.snackbar != null && homeFragment.snackbar.isShown()) {
                    homeFragment.snackbar.dismiss();
                }
            }
        }


        getVesselButton().setVisibility(View.VISIBLE);
        getVesselListButton().setVisibility(vessels.isEmpty() && !showHelp ? View.GONE : View.VISIBLE);


        getShareButton().setVisibility(View.VISIBLE);
        getRadarButton().setVisibility(View.VISIBLE);

        if (showHelp) {
            helpView.setVisibility(View.VISIBLE);
            return;
        }

        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(this::hideResultViews, 5000);
    }

    public final void moveCameraTo(Location loc, float zoom) {

        if (map != null) {
            map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            new LatLng(loc.getLatitude(), loc.getLongitude()),
                            zoom
                    )
            );
        }
    }


    @Override
    public void onMapReady(GoogleMap wrapper) {
        super.onMapReady(wrapper);

        MainActivity activity = null;
        FragmentActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            LocationModel model = activity.getLocationModel();

            model.location.observe(getViewLifecycleOwner(), new IndexedFunction(9, this));
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        MainActivity activity = null;
        FragmentActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity != null) {
            HomeFragment homeFragment = activity.findHomeFragment();

            if (homeFragment != null) {
                // if we have view on top of map
                if (homeFragment.snackbar != null && homeFragment.snackbar.isShown()) {
                    homeFragment.snackbar.dismiss();
                }
            }
        }
    }

    @Override
    public final void showInfoDialog() {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        PortSearchDialog resendTimerFragment = new PortSearchDialog(new IndexedFunction(13, this));

        resendTimerFragment.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public final void hideResultViews() {
        getVesselButton().setVisibility(View.GONE);
        getShareButton().setVisibility(View.GONE);
        trackBtn.setVisibility(View.GONE);
        getVesselListButton().setVisibility(View.GONE);
        getRadarButton().setVisibility(View.GONE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getHostActivity() != null) {
            requireHostActivity().setTitle(getString(R.string.app_name) + ". " + getString(R.string.nearMe));
        }

        MainActivity activity = null;
        FragmentActivity currentActivity = getHostActivity();
        if (currentActivity instanceof MainActivity) {
            activity = (MainActivity) currentActivity;
        }

        if (activity == null || activity.locationPermissionGranted) {
            ((TextView) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).trackText).setVisibility(View.GONE);
            ((TextView) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).radarText).setText(R.string.port_search);
            ((TextView) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).radarText).setVisibility(View.VISIBLE);

            getRadarButton().setImageResource(R.drawable.ic_anchor);

            ((TextView) ((MapManagerBinding) ((MapBaseBinding) binding.mapBase).helpBinding).positionText).setText(getString(R.string.location_help));

        } else {
            onPermissionDenied();
            ((MainActivity) Objects.requireNonNull(getHostActivity())).showSnackbarForResource(R.string.loc_permission_denied, SnackType.SNACK_TYPE_INFO, -1);
        }
    }
}
