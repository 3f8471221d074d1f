package unnamed;

/** The NullPointerException that generated view bindings throw for a missing view, under the name the callers use. */
public final class NullErrors {
    private NullErrors() {}

    public static void raise(String message) {
        Logger2.throwMissingView(message);
    }
}
