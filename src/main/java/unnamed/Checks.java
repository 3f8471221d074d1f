package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's compiler helpers (kotlin.jvm.internal.Intrinsics) under another name.
 */
public final class Checks {

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
