package unnamed

import android.content.Context
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the lookup of a map vessel on the IO dispatcher, then hands its id to [cleanupTask] on the main thread
 *
 * The vessel is known by its MMSI ([timeoutMs]); the server's update record gives its IMO, and a
 * vessel without one keeps the negated MMSI as its id. Its name and flag from the map are stored
 * under that id, which [prefsRef] then holds.
 */
class ScheduleRefresher(
    private val prefsRef: ResultHolder,
    private val cacheStore: ServerApiClient,
    private val timeoutMs: Long,
    private val outRef: ResultHolder,
    private val appContext: Context,
    private val resultRef: ResultHolder,
    private val cleanupTask: MapViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val imo = try {
                JSONObject(BaseHandler.download(cacheStore.serverUrl + "/upd/upd.php?mmsi=" + timeoutMs)).getLong("IMO_NO")
            } catch (e: Exception) {
                0L
            }
            val id = if (imo > 0) imo else -timeoutMs
            if (QueryBuilder.instance == null) QueryBuilder.instance = QueryBuilder(appContext, 6)
            val database = QueryBuilder.instance.getDatabase()
            database.upsertShipDetails(id, timeoutMs, outRef.value as String? ?: "", "")
            database.updateFlagByCountry(id, resultRef.value as String)
            prefsRef.value = id
        }
        // This runs only after the IO work has returned, so the update sees what that work left in
        // prefsRef.
        withContext(Dispatchers.Main) { cleanupTask.result.value = prefsRef.value }
    }
}
