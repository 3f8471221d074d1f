package unnamed;

import java.util.concurrent.Executor;

/*
 * Holds a callback together with the executor it runs on.
 */
public final class CallbackExecutorPair {
    public final Object callback;
    public final Executor executor;

    public CallbackExecutorPair(Object callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
