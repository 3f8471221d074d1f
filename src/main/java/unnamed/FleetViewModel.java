package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** My Fleet's model: vessels receives the positions JSON of the fleet's ships for the map. */
public class FleetViewModel extends ViewModel {
    public final MutableLiveData vessels = new MutableLiveData();
}
