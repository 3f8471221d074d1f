package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The crewing companies of the jobs screen's crewing filter page (CrewItem[]). */
public class CrewViewModel extends ViewModel {
    public final MutableLiveData items = new MutableLiveData();
}
