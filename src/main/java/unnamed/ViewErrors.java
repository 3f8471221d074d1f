package unnamed;

/** The NullPointerException that generated view bindings throw for a missing view, under the name the callers use. */
public final class ViewErrors {
    private ViewErrors() {}

    public static void fail(String message) {
        Logger2.throwMissingView(message);
    }
}
