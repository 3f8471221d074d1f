package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Model of a vessel list: vessels holds the ships shown; adsHelper opens one. */
public class VesselListViewModel extends ViewModel {
    public final MutableLiveData vessels = new MutableLiveData();
    public FleetAdsHelper adsHelper;
}
