package unnamed;

import android.location.Location;

import com.alvatia.shipinfo.ui.nearme.NearMeFragment;

/** The near-me map's port search: the picked port's name becomes the title and the camera goes there. */
public final class PortSelectionListener implements DialogArgs {
    public final NearMeFragment nearMeFragment;

    public PortSelectionListener(NearMeFragment nearMeFragment) {
        this.nearMeFragment = nearMeFragment;
    }

    @Override
    public void onPortSelected(PortItem port) {
        Location location = new Location("port");
        location.setLatitude(port.latitude);
        location.setLongitude(port.longitude);
        nearMeFragment.requireActivity().setTitle(port.name);
        nearMeFragment.moveCameraTo(location, 12.0f);
    }
}
