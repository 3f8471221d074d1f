package unnamed;

import android.database.DatabaseUtils;

/**
 * One HISTORY row of a ship: type (100 name, 200 flag, under 100 an owner role), since when
 * (the server's time stamp) and the value.
 */
public final class HistoryItem {
    public final int type;
    public final long since;
    public final String value;

    public HistoryItem(int type, long since, String value) {
        this.type = type;
        this.since = since;
        this.value = value;
    }

    /** The same entry given again is ignored (HISTORY is unique over all four columns). */
    public final String toInsertSql(long imoNo) {
        return "insert or ignore into HISTORY (IMO_NO, H_TYPE, SINCE, H_VALUE) values (" + imoNo + ", " + type
                + ", " + since + ", " + DatabaseUtils.sqlEscapeString(value) + ")";
    }
}
