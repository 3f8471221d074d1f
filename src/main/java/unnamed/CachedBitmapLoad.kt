/*
 * Loads a bitmap through the adapter's image store, saves it under saveDir, points the item at
 * that local copy and then runs the adapter's ship task on the main thread. A nonzero type first
 * moves to Dispatchers.IO and re-enters with type 0. The class wraps the call as a suspend lambda.
 */
package unnamed

import com.alvatia.shipinfo.ui.gallery.ImageFullscreenFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cachedBitmapLoad(
	type: Int,
	imageView: ResultHolder,
	adapter: ShipImageHolder,
	link: ImageFullscreenFragment,
	shipInfo: ImageItem?,
	saveDir: String,
) {
	if (type == 0) {
		val imageStore = adapter.imageStore
		// Throws if shipInfo or its high value is null.
		val bitmap = imageStore.load(Int.MIN_VALUE, link.requireContext(), shipInfo?.high!!)
		imageView.value = bitmap
		// On a null bitmap, the holder still receives null, but nothing is saved or posted.
		if (bitmap != null) {
			imageStore.save(bitmap, saveDir)
			shipInfo!!.high = ""
			shipInfo.localPath = saveDir
			shipInfo.update()
			withContext(Dispatchers.Main) {
				adapter.runShipTask(imageView)
			}
		}
	} else withContext(Dispatchers.IO) {
		cachedBitmapLoad(0, imageView, adapter, link, shipInfo, saveDir)
	}
}

class CachedBitmapLoad(
	private val imageView: ResultHolder,
	private val adapter: ShipImageHolder,
	private val link: ImageFullscreenFragment,
	private val shipInfo: ImageItem?,
	private val saveDir: String,
	completion: Continuation<*>?,
	private val type: Int,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = cachedBitmapLoad(type, imageView, adapter, link, shipInfo, saveDir)
}
