package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The review requests that the code does not name. Kind 0 deletes the user's record
 * (urecs.php?request=delete&id=) for the editor: the answer goes to deleteState, a failure to the
 * error flag. Kind 1 reads the vessel's risk (urecs.php?request=risk&imo=: rate, time, url) into riskLevel.
 */
class LoadVesselInfoBlock private constructor(
    private val kind: Int,
    private val config: Accumulator,
    private val id: Long,
    private val result: ResultHolder,
    private val model: Any,
) : suspend (CoroutineScope) -> Unit {
    constructor(config: Accumulator, recordId: Long, model: TrackSource, completion: Continuation<*>?, kind: Int) :
            this(kind, config, recordId, ResultHolder(), model)

    constructor(result: ResultHolder, imo: Long, model: RiskViewModel, completion: Continuation<*>?, kind: Int) :
            this(kind, Accumulator(), imo, result, model)

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            result.value = BaseHandler.fetchText(
                if (kind == 0) config.reviewsUrl + "/urecs.php?request=delete&id=" + id
                else config.baseUrl + "/urecs.php?request=risk&imo=" + id)
        }
        val answer = result.value as String?
        if (model is TrackSource) {
            if (answer != null) model.deleteState.value = answer else model.failed.value = true
            return
        }
        try {
            val risk = JSONObject(answer)
            (model as RiskViewModel).riskLevel.value = RiskInfo(risk.getInt("rate"), risk.getLong("time"), risk.optString("url"))
        } catch (e: Exception) {
            Log.e("Ship Info Reviews", "Error: " + e.message)
        }
    }
}

/** The reviews page's rating load (kind 1: loadRoutes of ShipTrackLoader.kt), under the name the page constructs it by. */
class ShipTrackLoader(
    private val config: Accumulator,
    private val imo: Long,
    private val result: ResultHolder,
    private val model: RouteSource,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadRoutes(config, imo, model, result)
}

/**
 * The records a urecs.php request answers (a JSON array of {id, user_id, nick, imo, topic, rate, time}, with the vessel's
 * name in lists of several vessels) as review rows, whose topic is their vessel, or null when it fails.
 */
suspend fun fetchRecordRows(url: String): Array<TranslateTexts>? = withContext(Dispatchers.IO) {
    try {
        val array = JSONArray(BaseHandler.fetchText(url))
        Array(array.length()) { i ->
            val record = array.getJSONObject(i)
            TranslateTexts(record.getLong("id"), record.getLong("user_id"), record.getLong("imo"), record.getString("nick"),
                record.getString("topic"), record.optString("trans", ""), record.optString("lng", ""), record.optInt("rate"),
                record.optBoolean("spam"), record.optBoolean("private"), false, record.getLong("time")).apply { title = record.optString("name") }
        }
    } catch (e: Exception) {
        Log.e("Ship Info Reviews", "Error: " + e.message)
        null
    }
}
