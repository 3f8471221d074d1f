package unnamed;

import java.util.Objects;

/** Kotlin's equality intrinsic (Intrinsics.areEqual) under the names the callers use. */
public final class Checks {
    private Checks() {}

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
