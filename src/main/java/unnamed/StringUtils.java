package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's kotlin.text.StringsKt under another name; each member hands on to the real one.
 */
public final class StringUtils {

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** Kotlin's CharSequence.isEmpty (an inline function: no StringsKt member to hand on to). */
    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** mask: Kotlin's default-argument bits (6: startIndex and ignoreCase left at 0 and false). */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
