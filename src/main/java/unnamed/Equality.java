package unnamed;

/** Kotlin's Intrinsics.areEqual under the name the callers use. */
public final class Equality {
    private Equality() {}

    public static boolean areEqual(Object first, Object second) {
        return Checks.areEqual(first, second);
    }
}
