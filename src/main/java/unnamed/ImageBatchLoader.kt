/*
 * Fetches each item's image in turn through a ShipImageTask on the IO dispatcher, then clears the
 * adapter's ready flag on the main thread.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.fragment.app.FragmentActivity

class ImageBatchLoader(
    private val items: Array<ImageItem>,
    private val store: ImageStore,
    private val activity: FragmentActivity,
    private val batch: GalleryAdapter
) {

    suspend fun invoke(scope: CoroutineScope) {
        for (item in items) {
            withContext(Dispatchers.IO) {
                ShipImageTask(store, activity, item, batch).invoke(this)
            }
        }
        // Reached only after every item's task has finished.
        withContext(Dispatchers.Main) {
            batch.ready.value = false
        }
    }
}
