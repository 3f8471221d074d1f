// Stand-in for Play services' fused location client (no device here): it reports the location that a run
// or a test sets with setMockLocation, to getLastLocation and to every callback registered for updates.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static Location location;
    private static final Map<LocationCallback, Looper> callbacks = Collections.synchronizedMap(new LinkedHashMap<>());

    public Task<Location> getLastLocation() {
        return Tasks.forResult(location);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        callbacks.put(callback, looper != null ? looper : Looper.getMainLooper());
        if (location != null) {
            deliver(callback, callbacks.get(callback), location);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }

    public Task<Void> setMockMode(boolean isMockMode) {
        return Tasks.forResult(null);
    }

    /** Sets the device's location and reports it to every registered callback. */
    public Task<Void> setMockLocation(Location mockLocation) {
        location = mockLocation;
        synchronized (callbacks) {
            for (Map.Entry<LocationCallback, Looper> entry : callbacks.entrySet()) {
                deliver(entry.getKey(), entry.getValue(), mockLocation);
            }
        }
        return Tasks.forResult(null);
    }

    private static void deliver(LocationCallback callback, Looper looper, Location location) {
        LocationResult result = LocationResult.create(Collections.singletonList(location));
        new Handler(looper).post(() -> callback.onLocationResult(result));
    }
}
