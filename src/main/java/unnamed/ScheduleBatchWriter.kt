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
 */
class ScheduleBatchWriter(
    private val fromIndex: Int,
    private val toIndex: Int,
    private val items: ArrayList<Any?>,
    private val writer: NewsHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext returns only after the builder has filled items, so the main-thread update
        // below always sees the complete list.
        withContext(Dispatchers.IO, ScheduleBatchBuilder(fromIndex, toIndex, items, null))
        withContext(Dispatchers.Main, UiUpdate(writer, items, null, 11))
    }
}
