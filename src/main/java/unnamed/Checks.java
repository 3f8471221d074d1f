package unnamed;

import java.util.Objects;

/** Kotlin's intrinsic checks (equality, lateinit, Result) under the names the callers use. */
public final class Checks {
    private Checks() {}

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void throwUninitializedProperty(String name) {
        throwUninitialized(name);
    }

    /** Rethrows the failure that a coroutine resumed with (Kotlin's throwOnFailure). */
    public static void check(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
