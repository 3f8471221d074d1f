// Stand-in for Play services' LocationResult (location is a device service, not here).
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    private final Location location;

    public LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
