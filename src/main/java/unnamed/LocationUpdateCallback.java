/*
 * Takes location results from Play services and publishes the newest fix to MainActivity's
 * location model, stamped with the time it arrived.
 */
package unnamed;

import com.alvatia.shipinfo.ui.MainActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/** Passes each location update to MainActivity's location model. */
public final class LocationUpdateCallback extends LocationCallback {
    public final MainActivity activity;

    public LocationUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // getLastLocation is the newest fix of the batch, so any earlier fixes in the same result
        // are not passed on.
        activity.getLocationModel().location.setValue(new LocationUpdate(result.getLastLocation()));
    }
}
