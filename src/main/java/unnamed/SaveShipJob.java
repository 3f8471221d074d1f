package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * Saves the user's viewed-vessel history, My Fleet list and settings on the server (fleet_rec.php,
 * which ShipTasks reads back as "history", "my_fleet" and "setting", whose keys ShipTaskLambda 0
 * copies into the preferences). Users without an id (below 2) keep them on the device only.
 */
public final class SaveShipJob implements Function2 {
    /** The settings that go with the records, as ShipTaskLambda 0 takes them back. */
    private static final String[] SETTINGS = {"language", "dt_format", "old_schedule", "dark_mode", "low_volume", "internet_chk", "RSS_NEWS"};

    public final Accumulator accumulator;
    public final long userId;
    public final String history;
    public final String myFleet;
    public final Context context;

    public SaveShipJob(Accumulator accumulator, long userId, String history, String myFleet, Context context, Object completion) {
        this.accumulator = accumulator;
        this.userId = userId;
        this.history = history;
        this.myFleet = myFleet;
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        if (userId >= 2L) {
            try {
                Map<String, ?> saved = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0).getAll();
                JSONObject setting = new JSONObject();
                for (String key : SETTINGS) {
                    setting.putOpt(key, saved.get(key));
                }
                String body = new JSONObject().put("id", userId).put("history", history).put("my_fleet", myFleet).put("setting", setting).toString();
                Log.d("HISTORY", String.valueOf(BaseHandler.httpPost(accumulator.baseUrl + "/fleet_rec.php?request=save", body)));
            } catch (Exception e) {
                UrlBuilder.logException(e, "HISTORY");
            }
        }
        return Unit.INSTANCE;
    }
}
