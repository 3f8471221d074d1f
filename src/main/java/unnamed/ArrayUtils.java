package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Kotlin's kotlin.collections.ArraysKt under another name; each member hands on to the real one.
 */
public final class ArrayUtils {

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }
}
