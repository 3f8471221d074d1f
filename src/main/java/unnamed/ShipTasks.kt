package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Two-argument suspend lambdas sharing one class; [kind] selects the body. Kind 1, the one callers
 * construct (BillingActivity.initAds): a registered user's records kept on the server
 * (fleet_rec.php): recent ships, My fleet and settings. [first] is the server config, [second]
 * the activity and [third] the recent-ships store.
 */
class CombinedSuspendLambda(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val block: suspend () -> Unit = { syncRecords() }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
    }

    private suspend fun syncRecords() {
        val config = this.first as ApiServerConfig
        val activity = this.second as BillingActivity
        val userId = activity.userId
        var obj: RecordSettings? = null
        // Ids below 2 skip the request entirely, so obj stays null and the code goes
        // straight to posting recordsLoaded.
        if (userId >= 2L) {
            val jsonData = JSONObject()
            jsonData.put("id", userId)
            val url = config.baseUrl + "/fleet_rec.php"
            val res1 = HttpRequests.postJson(url, jsonData.toString())
            if (res1 != null) {
                try {
                    val res1Json = JSONObject(res1)
                    val history = res1Json.getString("history")
                    val fleetList = res1Json.getString("my_fleet")
                    var t2: JSONObject? = null
                    // A missing or malformed "setting" object is only logged. The
                    // records are still built, with a null setting.
                    try { t2 = res1Json.getJSONObject("setting") } catch (e: Exception) { Log.e("Vessel Records", "Setting ${e.message ?: "unknown error"}") }
                    obj = RecordSettings(Objects.requireNonNull(history), Objects.requireNonNull(fleetList), t2)
                } catch (e: Exception) {
                    Log.e("Vessel Records", e.message ?: "unknown error")
                    obj = null
                }
            }
        }
        if (obj != null) {
            val fleetValue: String = obj.history
            val myFleetValue: String = obj.myFleet
            val fleet = third as FleetAdsHelper
            val fleetIds: List<String> = StringUtils.split(myFleetValue, arrayOf(","))
            val newFleet: MutableList<String> = ArrayList()
            var newFleetList = ""
            // Ids in my_fleet that are absent from the LAST_FLEET_UPD preference count
            // as new. For example, my_fleet "1,2,3" against a stored "1,2" gives "3",
            // which triggers the fleet download below. A missing preference reads as
            // an empty string.
            if (!fleetIds.isEmpty()) {
                val lastFleetList: String = activity.getSharedPreferences(PrefsNameProvider.prefsName(activity), 0).getString("LAST_FLEET_UPD", "") ?: ""
                val lastIds: List<String> = StringUtils.split(lastFleetList, arrayOf(","))
                for (part in fleetIds) {
                    if (!lastIds.contains(part)) newFleet.add(part)
                }
                if (newFleet.isNotEmpty()) {
                    newFleetList = ListUtils.joinToString(newFleet, ",", null, null, null, 62)
                }
            }
            if (!StringUtils.isBlank(newFleetList)) {
                // The request carries the whole my_fleet list, not only the new ids.
                // The new ids decide only whether the request is made at all.
                val url2 = config.baseUrl + "/mf_data.php?imos=" + myFleetValue
                Log.d("API", "MyFleet data url. imo=$myFleetValue")
                val res2 = HttpRequests.getText(url2)
                if (res2 != null) fleet.updateFleetFromJson(res2)
            }
            // This runs whenever records arrived, even when no fleet data was
            // downloaded, so the next comparison is made against the list just
            // received.
            AppUtils.syncFleetDirectories(activity, myFleetValue)
            Log.d("HISTORY", "Last : ${fleet.getFleetIds()}")
            Log.d("HISTORY", "New  : $fleetValue")
            // The histories are compared as sets of integers, so order, duplicates and
            // spaces around parts are ignored: "3, 1,2" equals "1,2,3". A blank side
            // or any non-numeric part yields false, and the stored history is then
            // rewritten.
            val isEqualsHistory = if (!StringUtils.isBlank(fleet.getFleetIds()) && !StringUtils.isBlank(fleetValue)) {
                try {
                    val lastParts: List<String> = StringUtils.split(fleet.getFleetIds(), arrayOf(","))
                    val lastIds = ArrayList<Int>(lastParts.size)
                    for (part in lastParts) {
                        lastIds.add(Integer.parseInt(StringUtils.trim(part).toString()))
                    }
                    val lastSet = lastIds.toSet()
                    val newParts: List<String> = StringUtils.split(fleetValue, arrayOf(","))
                    val newIds = ArrayList<Int>(newParts.size)
                    for (part in newParts) {
                        newIds.add(Integer.parseInt(StringUtils.trim(part).toString()))
                    }
                    lastSet == newIds.toSet()
                } catch (e: Exception) {
                    UrlBuilder.logException(e, "HISTORY")
                    false
                }
            } else false
            if (!isEqualsHistory) fleet.saveFleetIds(fleetValue)
            val uiTask = ShipTaskLambda(activity, obj, null, 0)
            withContext(Dispatchers.Main) { uiTask.invokeSuspend(Unit) }
        }
        // This is reached on every path: no user, a failed request, a parse failure, or
        // completion of the main-thread task.
        activity.recordsLoaded.update(true)
    }
}
