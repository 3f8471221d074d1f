package unnamed;

/** The NullPointerException that generated view bindings throw for a missing view, under the name the callers use. */
public final class ViewBindingErrors {
    private ViewBindingErrors() {}

    public static void fail(String message) {
        Logger2.throwMissingView(message);
    }
}
