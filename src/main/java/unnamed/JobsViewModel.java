package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The vacancy list of the jobs screen (read as jobsData, written as jobs). */
public class JobsViewModel extends ViewModel {
    public final MutableLiveData jobs = new MutableLiveData();
    public final MutableLiveData jobsData = jobs;
}
