/*
 * Runs one of two background jobs chosen by mode: loading ship images into a gallery, or syncing
 * routes. The class is itself a suspending function of a CoroutineScope, so it can be launched
 * directly; invoke only delegates to run. The two untyped constructor arguments are cast by mode:
 * GalleryAdapter and ShipSource for mode 0, ResultHolder and RouteSource otherwise, so a
 * mismatched pair throws ClassCastException.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageSyncTask(
    private val mode: Int,
    private val localOnly: Boolean,
    private val config: Accumulator,
    private val context: FragmentActivity,
    private val imoNumber: Long,
    private val firstArg: Any,
    private val secondArg: Any
) : suspend (CoroutineScope) -> Unit {

    /**
     * This constructor fixes mode to 1, so it always does route sync, and passes unlocked on as
     * localOnly.
     */
    constructor(config: Accumulator, context: FragmentActivity, imo: Long, result: ResultHolder, source: RouteSource, unlocked: Boolean, completion: Continuation<*>?) :
            this(1, unlocked, config, context, imo, result, source)

    override suspend fun invoke(scope: CoroutineScope) = run()

    // Mode 0 loads ship images, any other mode syncs routes
    suspend fun run() {
        if (mode == 0) {
            runImageLoad()
        } else {
            runRouteSync()
        }
    }

    private suspend fun runImageLoad() {
        // localOnly becomes the loader's refresh flag, so true skips reading the cached files.
        val loader = ShipImageLoader(
            refresh = localOnly,
            cache = firstArg as GalleryAdapter,
            context = context,
            shipInfo = secondArg as ShipSource,
            config = config,
            imoNumber = imoNumber
        )
        withContext(Dispatchers.IO) {
            loader.load()
        }
    }

    private suspend fun runRouteSync() {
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

        // Persisting starts only after RouteLoader has returned, because withContext suspends
        // until the IO block finishes.
        withContext(Dispatchers.Main) {
            PersistRoutesJob(trackSource, resultHolder, null).run()
        }
    }
}
