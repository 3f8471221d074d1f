// Stand-in for Play services' LocationCallback (location is a device service, not here).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
