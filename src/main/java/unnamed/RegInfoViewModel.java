package unnamed;

import android.content.Context;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;
import java.util.List;

/** The vessel's registration: home port, call sign and official number, as the last update stored them in MORE. */
public final class RegInfoViewModel extends AddInfoViewModel {

    @Override
    public SelectionEvent[] load(Context context, long vesselId, boolean force) {
        ShipInfoDatabase db = database(context);
        String more = db.getMoreData(vesselId);
        String[] keys = {"HOME_PORT", "CALL_SIGN", "OFF_NO"};
        int[] labels = {R.string.home_port, R.string.call_sign, R.string.official_no};
        List<SelectionEvent> rows = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            String value = db.getDataValue2(more, keys[i]);
            if (value.length() > 0) rows.add(new SelectionEvent(context.getString(labels[i]), value));
        }
        return rows.toArray(new SelectionEvent[0]);
    }
}
