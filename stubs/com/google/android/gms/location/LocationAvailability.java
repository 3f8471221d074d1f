// Stand-in for Play services location: whether locations are available (here always).
package com.google.android.gms.location;

public final class LocationAvailability {
    public boolean isLocationAvailable() {
        return true;
    }
}
