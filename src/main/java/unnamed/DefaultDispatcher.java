package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** kotlinx.coroutines' default dispatcher under the names the Java callers use. */
public final class DefaultDispatcher {
    private DefaultDispatcher() {}

    public static final CoroutineDispatcher INSTANCE = Dispatchers.DEFAULT;

    public static final CoroutineDispatcher instance = INSTANCE;
}
