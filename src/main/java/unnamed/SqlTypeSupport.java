/*
 * Checks once, when the class loads, whether java.sql.Date can be loaded. If so, it fills the
 * static date, timestamp and time adapter factories; if not, all three stay null and
 * sqlTypesAvailable is false.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeSupport {
    public static final boolean sqlTypesAvailable;
    public static SqlDateAdapter.Factory dateAdapter;
    public static SqlTimestampAdapter.Factory timestampAdapter;
    public static SqlTimeAdapterFactory timeAdapter;

    static {
        boolean available;
        try {
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        sqlTypesAvailable = available;
        if (available) {
            new SqlDateType(Date.class);
            new SqlDateType(Timestamp.class);
            dateAdapter = SqlDateAdapter.FACTORY;
            timestampAdapter = SqlTimestampAdapter.FACTORY;
            timeAdapter = SqlTimeAdapter.FACTORY;
        } else {
            dateAdapter = null;
            timestampAdapter = null;
            timeAdapter = null;
        }
    }
}
