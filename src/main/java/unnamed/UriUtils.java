package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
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

    /** formatDate under the name the schedule list calls, with the defaulted flags (mask). */
    public static String formatTime(long time, Context context, boolean withTime, int mask) {
        return formatDate(time, context, withTime, false, false);
    }

    /** A SimpleDateFormat pattern: the device's date pattern, with hours and minutes for style 6 or when withHours is set. */
    public static String datePattern(int style, Context context, boolean withHours) {
        java.text.DateFormat format = DateFormat.getDateFormat(context);
        String date = format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : "dd.MM.yyyy";
        return style == 6 || withHours ? date + " HH:mm" : date;
    }
}
