package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvatia.shipinfo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date formatting helpers: dates show in the format chosen in the settings (D_FORMAT and T_FORMAT, 1 or 2,
 * by default R.string.def_d_format).
 */
public final class UriUtils {

    /**
     * Formats a time in milliseconds in the chosen date format, followed by the chosen time format when withTime is
     * set. What the last two flags select is not known from the code; they are taken and not used. As the app's
     * position reports have them, a time below 2524600800 is in seconds, and none (0) is R.string.unknown, the text
     * that the position page compares with.
     */
    public static String formatDate(long time, Context context, boolean withTime, boolean flag2, boolean flag3) {
        if (time <= 0L) {
            return context.getString(R.string.unknown);
        }
        if (time < 2524600800L) {
            time *= 1000L;
        }
        return new SimpleDateFormat(chosenPattern(context, withTime), Locale.getDefault()).format(new Date(time));
    }

    /** formatDate as Kotlin calls it with the last two flags left to their defaults (mask). */
    public static String formatDate(long time, Context context, boolean withTime, int mask) {
        return formatDate(time, context, withTime, false, false);
    }

    /** formatDate under the name the schedule list calls, with the defaulted flags (mask). */
    public static String formatTime(long time, Context context, boolean withTime, int mask) {
        return formatDate(time, context, withTime, false, false);
    }

    /** A SimpleDateFormat pattern: the chosen date pattern, with the chosen time for style 6 or when withHours is set. */
    public static String datePattern(int style, Context context, boolean withHours) {
        return chosenPattern(context, style == 6 || withHours);
    }

    public static String formatDatePattern(int style, Context context, boolean withHours) {
        return datePattern(style, context, withHours);
    }

    /**
     * The pattern of date format 1 (day.month.year) or 2 (month/day/year), followed by time format 1 (24 hours) or 2
     * (12 hours) when withTime is set. The last flag is not known from the code and is not used.
     */
    public static String buildDateTimePattern(Context context, int dateFormat, int timeFormat, boolean withTime, boolean flag) {
        String date = dateFormat == 2 ? "MM/dd/yyyy" : "dd.MM.yyyy";
        return withTime ? date + (timeFormat == 2 ? " hh:mm a" : " HH:mm") : date;
    }

    private static String chosenPattern(Context context, boolean withTime) {
        SharedPreferences preferences = context.getSharedPreferences(PrefsNameProvider.getName(context), 0);
        int byDefault = Integer.parseInt(context.getString(R.string.def_d_format));
        return buildDateTimePattern(context, preferences.getInt("D_FORMAT", byDefault), preferences.getInt("T_FORMAT", byDefault), withTime, false);
    }
}
