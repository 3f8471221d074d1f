package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx-coroutines' launch as Kotlin calls it with defaulted arguments (mask), under the name the callers use. */
public final class Launchers {
    private Launchers() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return CoroutineBuilders.launch(scope, context, block, mask);
    }
}
