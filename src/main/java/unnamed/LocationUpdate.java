package unnamed;

import android.location.Location;

/** A device location as MainActivity's location model passes it on, with the time it came (ms). */
public final class LocationUpdate {
    public final long time;
    public final Location location;

    public LocationUpdate(Location location) {
        this.time = System.currentTimeMillis();
        this.location = location;
    }
}
