package unnamed;

/** Kotlin's string templates of a prefix and a number (prefix + value), under the names the callers use. */
public final class HashMixer {
    private HashMixer() {}

    public static String mix(long value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(long value, String prefix) {
        return mix(value, prefix);
    }
}
