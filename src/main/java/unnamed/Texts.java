package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.trim and isBlank under the name the callers use. */
public final class Texts {
    private Texts() {}

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
