package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The vessel types of the jobs screen's vessel-type filter page (VesselType[]). */
public class VesselTypeViewModel extends ViewModel {
    public final MutableLiveData vesselTypes = new MutableLiveData();
}
