package unnamed;

import android.content.Context;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * Saves the user's viewed-vessel history and My Fleet list on the server (fleet_rec.php, which
 * ShipTasks reads back as "history" and "my_fleet"). Users without an id (below 2) keep them on
 * the device only.
 */
public final class SaveShipJob implements Function2 {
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
                String body = new JSONObject().put("id", userId).put("history", history).put("my_fleet", myFleet).toString();
                Log.d("HISTORY", String.valueOf(BaseHandler.httpPost(accumulator.baseUrl + "/fleet_rec.php?request=save", body)));
            } catch (Exception e) {
                UrlBuilder.logException(e, "HISTORY");
            }
        }
        return Unit.INSTANCE;
    }
}
