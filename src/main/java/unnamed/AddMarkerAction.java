package unnamed;

import com.alvatia.shipinfo.ui.position.PosFragment;
import com.google.android.gms.maps.model.MarkerOptions;

/** Once the map is ready: adds the vessel's marker and keeps it as the page's vessel marker. */
public final class AddMarkerAction implements Runnable {
    private final PosFragment fragment;
    private final MarkerOptions marker;

    public AddMarkerAction(PosFragment fragment, MarkerOptions marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void run() {
        fragment.vesselMarker = fragment.map.addMarker(marker);
    }
}
