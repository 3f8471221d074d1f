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

    /** The URL path: base, one "/", then the two parts in order. */
    public static String appendPath(String base, String first, String second) {
        return (base.endsWith("/") ? base : base + "/") + first + second;
    }
}
