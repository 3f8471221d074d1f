package unnamed;

/** The NullPointerException that generated view bindings and Kotlin's null checks throw, under the names the callers use. */
public final class Logger2 {
    private Logger2() {}

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwMissingView(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
