/*
 * Preloads ship data in two steps: a step on the IO dispatcher, then a PreloadStep on preloader on
 * the main thread. Mode 0 uses ShipDataLoader for the IO step, and any other mode uses
 * ShipTaskLambda. The main-thread step starts only after the IO step returns.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShipPreloadTask(
    private val mode: Int,
    private val config: ApiServerConfig,
    private val session: ResultHolder,
    private val preloader: TrackSource
) {
    suspend fun run() {

        if (mode == 0) {

            withContext(Dispatchers.IO) {
                ShipDataLoader(config, session, preloader, null, 15).run()
            }

            withContext(Dispatchers.Main) {
                PreloadStep(preloader, null, 0).run()
            }

        } else {

            withContext(Dispatchers.IO) {
                ShipTaskLambda(config, session, null, 27).run()
            }
            withContext(Dispatchers.Main) {
                PreloadStep(preloader, null, 2).run()
            }
        }
    }
}
