package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** kotlinx.coroutines.Dispatchers under the names the Java callers use. */
public final class Dispatchers {
    private Dispatchers() {}

    public static final CoroutineDispatcher DEFAULT = kotlinx.coroutines.Dispatchers.getDefault();

    public static final CoroutineDispatcher defaultDispatcher = DEFAULT;

    public static final CoroutineDispatcher shared = DEFAULT;
}
