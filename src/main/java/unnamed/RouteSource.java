package unnamed;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The reviews page's view model: the recent records (riskData), the vessel's rating (flagData)
 * and the error flag (ratingData).
 */
public final class RouteSource extends ViewModel {
    public final String tag = "Ship Info Reviews";
    public long vesselId = -1L;
    public final MutableLiveData<Object> riskData = new MutableLiveData<>();
    public final MutableLiveData<Object> flagData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ratingData = new MutableLiveData<>();

    public final void onError(Exception e) {
        Log.e(tag, "Error: " + e.getMessage());
        ratingData.postValue(Boolean.TRUE);
    }
}
