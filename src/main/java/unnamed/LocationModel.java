package unnamed;

import androidx.lifecycle.ViewModel;

/** The device location that MainActivity receives (LocationUpdate), shared with the map screens. */
public final class LocationModel extends ViewModel {
    public final ObservableValue<LocationUpdate> location = new ObservableValue<>();
}
