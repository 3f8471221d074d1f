package unnamed

import android.util.Log
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import org.json.JSONObject

/**
 * The steps that ShipTrackLoader.kt and ImageSyncTask run for the reviews page and the nickname. The IO step of
 * loadRoutes is ScheduledTask's request of that mode (mode 0: the vessel's rating, urecs.php?request=rate);
 * the main-thread step after ImageSyncTask's RouteLoader puts the records into the page's list, or raises its error flag.
 */
class PersistRoutesJob private constructor(private val step: suspend () -> Unit) {
    constructor(context: Accumulator, imo: Long, fleetIndex: ResultHolder, tab: Any, completion: Continuation<*>?, mode: Int) :
            this({ ScheduledTask(context, imo, fleetIndex, tab, null, mode).run() })

    constructor(tab: RouteSource, fleetIndex: ResultHolder, completion: Continuation<*>?) :
            this({ if (fleetIndex.value != null) tab.riskData.value = fleetIndex.value else tab.ratingData.value = true })

    suspend fun run() = step()
}

/** loadRoutes' main-thread step: the rating that the IO step read goes to the page's rating card. */
class ShowRoutesJob(private val fleetIndex: ResultHolder, private val tab: RouteSource, completion: Continuation<*>?) {
    fun run() {
        tab.flagData.value = fleetIndex.value
    }
}

/** The reviews page's records of the vessel (urecs.php?request=records&imo=) as review rows, null when the load fails. */
class RouteLoader(
    private val config: Accumulator,
    context: FragmentActivity,
    private val imo: Long,
    private val result: ResultHolder,
    source: RouteSource,
    unlocked: Boolean,
    completion: Continuation<*>?,
) {
    suspend fun run() {
        result.value = fetchRecordRows(config.baseUrl + "/urecs.php?request=records&imo=" + imo)
    }
}

/**
 * loadTrackSource's IO step (mode 1): a registered user's nickname (urecs.php?request=nick&id=, the id given as mmsi)
 * into resultHolder; no registered user (an id of 0 or less) or a failed request leaves what it held.
 */
class TrackJob(
    private val resultHolder: ResultHolder,
    private val context: Accumulator,
    private val mmsi: Long,
    completion: Continuation<*>?,
    mode: Int,
) {
    fun run() {
        if (mmsi <= 0L) return
        try {
            val reply = BaseHandler.httpGet(context.serverUrl + "/urecs.php?request=nick&id=" + mmsi)
            if (reply != null) resultHolder.value = JSONObject(reply).optString("nick_name", "")
        } catch (e: Exception) {
            Log.e("Ship Info Users", "Error: " + e.message)
        }
    }
}
