package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * The app's small text and logging helpers.
 */
public final class UrlBuilder {

    public static void logException(Throwable ex, String tag) {
        Log.e(tag, String.valueOf(ex.getMessage()), ex);
    }

    /** Kotlin's String.uppercase(): upper case in the root locale. */
    public static String upperCase(String text) {
        return text.toUpperCase(Locale.ROOT);
    }
}
