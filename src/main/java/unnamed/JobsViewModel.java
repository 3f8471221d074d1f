package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The jobs screen's data. The list's model holds the vacancies (JobResponse[], read as jobsData,
 * written as jobs); the screen's own model holds what its filter menu offers (items: the counts
 * of crewing companies and nationalities, int[2]).
 */
public class JobsViewModel extends ViewModel {
    public final MutableLiveData jobs = new MutableLiveData();
    public final MutableLiveData jobsData = jobs;
    public final MutableLiveData items = new MutableLiveData();
}
