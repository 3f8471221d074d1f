package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: a registered user's records kept on the server (fleet_rec.php): recent ships, My fleet
 * and settings come back to this device. The same job as ShipTasks.kt's CombinedSuspendLambda
 * kind 1 (that file is library internals otherwise and stays out).
 */
public final class FleetCoroutine implements Function2<Object, Object, Object> {
    public final ApiServerConfig config;
    public final BillingActivity activity;
    public final FleetAdsHelper history;
    public final int kind;

    public FleetCoroutine(ApiServerConfig config, BillingActivity activity, FleetAdsHelper history, Continuation completion, int kind) {
        this.config = config;
        this.activity = activity;
        this.history = history;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        RecordSettings records = null;
        // Ids below 2 are no registered user: nothing is asked.
        if (activity.userId >= 2L) {
            try {
                String reply = HttpRequests.postJson(config.baseUrl + "/fleet_rec.php", new JSONObject().put("id", activity.userId).toString());
                if (reply != null) {
                    JSONObject json = new JSONObject(reply);
                    records = new RecordSettings(json.getString("history"), json.getString("my_fleet"), json.optJSONObject("setting"));
                }
            } catch (Exception e) {
                Log.e("Vessel Records", String.valueOf(e.getMessage()));
            }
        }
        if (records != null) {
            // Fleet data is fetched only when My fleet has ids the last update did not have.
            List<String> last = StringUtils.split(PrefsNameProvider.getPreferences(activity).getString("LAST_FLEET_UPD", ""), new String[]{","});
            boolean newIds = false;
            for (String id : StringUtils.split(records.myFleet, new String[]{","})) {
                if (!id.isEmpty() && !last.contains(id)) newIds = true;
            }
            if (newIds) {
                String data = HttpRequests.getText(config.baseUrl + "/mf_data.php?imos=" + records.myFleet);
                if (data != null) history.updateFleetFromJson(data);
            }
            AppUtils.syncFleetDirectories(activity, records.myFleet);
            HashSet<Integer> lastHistory = idSet(history.getFleetIds());
            if (lastHistory == null || !lastHistory.equals(idSet(records.history))) history.saveFleetIds(records.history);
            RecordSettings received = records;
            new Handler(Looper.getMainLooper()).post(() -> new ShipTaskLambda(activity, received, null, 0).invokeSuspend(Unit.INSTANCE));
        }
        activity.stateTracker.postValue(true);
        return Unit.INSTANCE;
    }

    /** The ids as numbers, so order, repeats and spaces do not count; null when one is not a number. */
    private static HashSet<Integer> idSet(String csv) {
        HashSet<Integer> ids = new HashSet<>();
        try {
            for (String part : StringUtils.split(csv, new String[]{","})) ids.add(Integer.parseInt(part.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        return ids;
    }
}
