package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The nationalities of the jobs screen's nationality filter page (NatItem[]). */
public class NatViewModel extends ViewModel {
    public final MutableLiveData items = new MutableLiveData();
}
