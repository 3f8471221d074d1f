package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The ranks of the jobs screen's rank filter page (RankItem[]). */
public class RankViewModel extends ViewModel {
    public final MutableLiveData items = new MutableLiveData();
}
