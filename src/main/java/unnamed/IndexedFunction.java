package unnamed;

import android.location.Location;

import androidx.lifecycle.Observer;

/**
 * The near-me map's listeners: kind 9 the device location (the camera follows it at most every
 * 3 minutes and only after a move of more than 0.03 degrees), kind 13 a port picked in the port
 * search (the camera goes there).
 */
public final class IndexedFunction implements Observer<Location>, DialogArgs {
    public final int kind;
    public final NearMeFragment nearMeFragment;

    public IndexedFunction(int kind, NearMeFragment nearMeFragment) {
        this.kind = kind;
        this.nearMeFragment = nearMeFragment;
    }

    @Override
    public void onChanged(Location location) {
        long time = location == null ? System.currentTimeMillis() : location.getTime();
        if (time - nearMeFragment.lastUpdateTime > 180000) {
            Location location2 = nearMeFragment.lastLocation;
            if (location2 == null || location == null || Math.max(Math.abs(location2.getLatitude() - location.getLatitude()), Math.abs(location2.getLongitude() - location.getLongitude())) > 0.03d) {
                nearMeFragment.lastLocation = location;
                nearMeFragment.lastUpdateTime = time;
                if (location != null) {
                    nearMeFragment.cameraMoved = true;
                    nearMeFragment.moveCameraTo(location, 10.0f);
                }
            }
        }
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
