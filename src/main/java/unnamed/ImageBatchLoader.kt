package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageBatchLoader(
    private val items: Array<ImageItem>,
    private val store: ImageStore,
    private val activity: HostActivity2,
    private val batch: GalleryAdapter
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Items are downloaded one after another; each task switches to the main thread for its
        // own adapter update.
        for (item in items) {
            withContext(Dispatchers.IO) {
                ShipImageTask(store, activity, item, batch).invoke(this)
            }
        }
        // Runs once, after every item has been attempted.
        withContext(Dispatchers.Main) {
            ImageFailureLambda(batch, null, 3).invoke(this)
        }
    }
}
