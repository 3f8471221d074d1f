package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** View model of a vessel list page (SecondScreenDataFragment): data is set to TRUE when a load found nothing. */
public class DataViewModel extends ViewModel {
    public final MutableLiveData data = new MutableLiveData();
}
