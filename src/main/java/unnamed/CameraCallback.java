package unnamed;

import com.alvatia.shipinfo.ui.position.PosFragment;
import com.google.android.gms.maps.GoogleMap;

/** When the camera has reached the vessel, its marker is shown after the given delay. */
public final class CameraCallback implements GoogleMap.CancelableCallback {
    private final int delay;
    private final PosFragment fragment;

    public CameraCallback(int delay, int kind, PosFragment fragment) {
        this.delay = delay;
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.getHandler().postDelayed(fragment::showVesselMarker, delay);
    }

    @Override
    public void onCancel() {
    }
}
