package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [load] on the IO dispatcher and hands its vessel types to [model] (kind 19). */
class ModelLoadTask(
    private val load: LoadFunction,
    private val model: VesselTypeViewModel,
    private val continuation: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.vesselTypes.value = withContext(Dispatchers.IO) { load.invoke() }
    }
}
