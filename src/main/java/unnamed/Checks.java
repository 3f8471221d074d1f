/*
 * Static helpers. The three equality methods are the same null-safe Objects.equals, so two nulls
 * are equal and null never equals a non-null value. The uninitialized methods throw Kotlin's
 * UninitializedPropertyAccessException naming the property, and check rethrows the exception a
 * failed kotlin.Result holds.
 */
package unnamed;

import java.util.Objects;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's intrinsics (Intrinsics.areEqual, lateinit and Result checks) under the names the callers use. */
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

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * result is the raw Result value, and a success value passes through without effect.
     */
    public static void check(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * These two always throw, so a call to them never returns normally.
     */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void uninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
