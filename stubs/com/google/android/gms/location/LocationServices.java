// Stand-in for Play services' LocationServices: hands out the stand-in fused location client.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return FusedLocationProviderClient.INSTANCE;
    }
}
