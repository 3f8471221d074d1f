package unnamed;

import android.location.Location;

import androidx.lifecycle.ViewModel;

/** The device location that MainActivity receives, shared with the map screens. */
public final class LocationModel extends ViewModel {
    public final ObservableValue<Location> location = new ObservableValue<>();
}
