package unnamed;

/** The NullPointerException that generated view bindings throw for a missing view, under the name the callers use. */
public final class Failures {
    private Failures() {}

    public static void nullPointer(String message) {
        Logger2.throwMissingView(message);
    }
}
