package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * The app's date formatting helpers.
 */
public final class UriUtils {

    /**
     * Formats a time in milliseconds with the device's date format, followed by its time format
     * when withTime is set. What the last two flags select is not known from the code; they are
     * taken and not used.
     */
    public static String formatDate(long time, Context context, boolean withTime, boolean flag2, boolean flag3) {
        Date date = new Date(time);
        String text = DateFormat.getDateFormat(context).format(date);
        return withTime ? text + " " + DateFormat.getTimeFormat(context).format(date) : text;
    }

    /** formatDate as Kotlin calls it with the last two flags left to their defaults (mask). */
    public static String formatDate(long time, Context context, boolean withTime, int mask) {
        return formatDate(time, context, withTime, false, false);
    }
}
