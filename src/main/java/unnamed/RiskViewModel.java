package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The reviews page's risk card: the vessel's risk score. */
public final class RiskViewModel extends ViewModel {
    public final MutableLiveData<RiskInfo> riskLevel = new MutableLiveData<>();
}
