package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The map screen's model: the vessel overlays inside the visible bounds and the last looked-up vessel. */
public final class MapViewModel extends ViewModel {
    public final MutableLiveData overlays = new MutableLiveData();
    public final MutableLiveData result = new MutableLiveData();
}
