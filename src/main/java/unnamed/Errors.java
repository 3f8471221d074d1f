package unnamed;

/** Kotlin's require() failure (IllegalArgumentException), under the name the callers use. */
public final class Errors {
    private Errors() {}

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        fail(message);
    }
}
