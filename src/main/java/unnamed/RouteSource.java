package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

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

    /** GET urecs.php?request=rate: the vessel's average rate and vote count into holder. */
    public static void loadRating(Accumulator config, Context context, long imo, ResultHolder holder, RouteSource source, boolean unlocked) {
        String response = BaseHandler.fetchText(config.baseUrl + "/urecs.php?request=rate&imo=" + imo);
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                holder.value = new RatingInfo(imo, -1L, json.getInt("cnt"), json.getDouble("rate"));
            } catch (Exception e) {
                source.onError(e);
            }
        }
    }
}
