package unnamed

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the jobs list for the rank and vessel-type filters: [items] goes to [writer]'s list on
 * the main thread. The step that filled [items] on the IO dispatcher (ScheduleBatchBuilder) is
 * missing and nothing in the code tells which server call it made, so the list stays as given.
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
    private val writer: JobsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { writer.jobsData.value = items.filterIsInstance<JobResponse>().toTypedArray() }
    }
}
