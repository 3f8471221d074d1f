package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageSyncTask(
    private val mode: Int,
    private val localOnly: Boolean,
    private val config: ApiServerConfig,
    private val context: HostActivity2,
    private val imoNumber: Long,
    private val firstArg: Any,
    private val secondArg: Any
) {

    // Mode 0 loads ship images, any other mode syncs routes
    suspend fun run() {
        if (mode == 0) {
            runImageLoad()
        } else {
            runRouteSync()
        }
    }

    private suspend fun runImageLoad() {
        // Image mode requires firstArg to be an ImageBatch and secondArg a ShipRecord, or the cast
        // throws ClassCastException.
        val loader = ShipImageLoader(
            useLocalFiles = localOnly,
            cache = firstArg as ImageBatch,
            context = context,
            shipInfo = secondArg as ShipRecord,
            config = config,
            imoNumber = imoNumber
        )
        withContext(Dispatchers.IO) {
            loader.load()
        }
    }

    private suspend fun runRouteSync() {
        // Route mode instead expects a ResultHolder and a RouteSource.
        val resultHolder = firstArg as ResultHolder
        val trackSource = secondArg as RouteSource

        withContext(Dispatchers.IO) {
            RouteLoader(
                config,
                context,
                imoNumber,
                resultHolder,
                trackSource,
                localOnly,
                null
            ).run()
        }

        // Routes are persisted on the main thread only after RouteLoader has returned.
        withContext(Dispatchers.Main) {
            PersistRoutesJob(trackSource, resultHolder, null).run()
        }
    }
}
