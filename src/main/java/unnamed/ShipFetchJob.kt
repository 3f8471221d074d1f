package unnamed

import android.content.Context
import kotlin.coroutines.Continuation

/** The vessel's rows from the database (ShipInfoLoader.readRows, kept as the latest read) into the target, on the caller's thread. */
class ShipFetchJob(
    private val target: ResultHolder,
    private val loader: ShipInfoLoader,
    private val context: Context,
    private val mmsi: Long,
    private val repository: ShipInfoDatabase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) {
    fun run() {
        target.value = loader.readRows(context, repository, mmsi)
    }
}
