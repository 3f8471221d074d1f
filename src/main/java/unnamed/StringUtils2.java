package unnamed;

import kotlin.text.StringsKt;

/**
 * More of Kotlin's kotlin.text.StringsKt under another name; each member hands on to the real one.
 */
public final class StringUtils2 {

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /**
     * String.replace under its other name: the image folders are the tracking base with its "v1" replaced
     * ("img/banner/", "img/logo_small/"), as the twin calls in FleetFragment and MessageService show.
     */
    public static String appendPath(String text, String oldValue, String newValue) {
        return replace(text, oldValue, newValue);
    }

    /** String.replace under the name the review rows use (a blank line becomes a line break). */
    public static String normalizeNewlines(String text, String oldValue, String newValue) {
        return replace(text, oldValue, newValue);
    }
}
