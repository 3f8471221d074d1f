package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The vessel's former names, flags or owners from HISTORY, newest first: each value with the date
 * it holds since (H_TYPE 100 names, 200 flags, under 100 owner roles).
 */
public final class HistoryNamesViewModel extends AddInfoViewModel {
    public final InfoDataType type;

    public HistoryNamesViewModel(InfoDataType type) {
        this.type = type;
    }

    @Override
    public SelectionEvent[] load(Context context, long vesselId, boolean force) {
        ShipInfoDatabase db = database(context);
        List<SelectionEvent> rows = new ArrayList<>();
        if (db.database == null) return new SelectionEvent[0];
        String typeTest = type == InfoDataType.HISTORY_NAMES ? "=100" : type == InfoDataType.HISTORY_FLAG ? "=200" : "<100";
        Cursor cursor = db.database.rawQuery("select H_VALUE, SINCE from HISTORY where IMO_NO=? and H_TYPE" + typeTest
                + " order by SINCE desc", new String[]{String.valueOf(vesselId)});
        while (cursor.moveToNext()) {
            String value = cursor.getString(0);
            // An owner is kept as "name;logo" (ShipInfoDatabase); the page shows the name, as the brief does.
            if (typeTest.equals("<100")) value = value.split(";")[0];
            rows.add(new SelectionEvent(value, UriUtils.formatDate(cursor.getLong(1) * 1000L, context, false, false, false)));
        }
        cursor.close();
        return rows.toArray(new SelectionEvent[0]);
    }
}
