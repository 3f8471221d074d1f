package unnamed

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds schedule items on the IO dispatcher, then hands [items] and [writer] on to the main thread
 *
 * @param fromIndex start of the range passed to the builder
 * @param toIndex end of the range passed to the builder
 * @param items the list the builder fills
 * @param writer receives the items on the main thread
 * @param crew the crewing company filter passed to the builder (-1: any)
 * @param nat the nationality filter passed to the builder ("": any)
 */
class ScheduleBatchWriter(
    private val fromIndex: Int,
    private val toIndex: Int,
    private val items: ArrayList<Any?>,
    private val writer: JobsViewModel,
    private val crew: Int,
    private val nat: String
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext returns only after the builder has filled items, so the main-thread update
        // below always sees the complete list.
        withContext(Dispatchers.IO, ScheduleBatchBuilder(fromIndex, toIndex, crew, nat, items))
        withContext(Dispatchers.Main, ShipTaskLambda(writer, items, null, 11) as suspend CoroutineScope.() -> Any?)
    }
}
