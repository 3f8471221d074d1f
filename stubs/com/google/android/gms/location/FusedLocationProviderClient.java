// Stand-in for Play services' fused location client: there is no device here, so it reports the
// location that the run or a test sets with setLocation, to the last-location request and to every
// registered callback (on the looper given).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FusedLocationProviderClient {
    static final FusedLocationProviderClient INSTANCE = new FusedLocationProviderClient();
    private final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();
    private Location location;

    public static void setLocation(Location location) {
        INSTANCE.location = location;
        for (Map.Entry<LocationCallback, Looper> entry : INSTANCE.callbacks.entrySet()) {
            new Handler(entry.getValue()).post(() -> entry.getKey().onLocationResult(new LocationResult(location)));
        }
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(location);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        callbacks.put(callback, looper);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }
}
