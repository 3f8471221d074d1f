package unnamed

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The position page's track loads for a period (ms) before the vessel's last report: kind 0 the track
 * points ({vpsUrl}/track.php?mmsi=&period=, lat and lon) into secondCache, kind 1 the ports called at
 * ({vpsUrl}/calls.php, id, locode, name, lat and lon) into thirdCache. A failed load gives an empty
 * result, so the page stops its progress and draws nothing.
 */
class TrackLoadTask(
    private val model: ApiPositionMerger,
    private val period: Long,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val endpoint = if (kind == 0) "/track.php?mmsi=" else "/calls.php?mmsi="
        val answer = withContext(Dispatchers.IO) {
            BaseHandler.fetch(model.settings.vpsUrl + endpoint + model.mmsi + "&period=" + period / 1000)
        }
        val rows = try {
            JSONArray(answer)
        } catch (e: Exception) {
            Log.e("Ship Info track", "Error: " + e.message)
            JSONArray()
        }
        if (kind == 0) {
            model.secondCache.value = List(rows.length()) { LatLng(rows.getJSONObject(it).getDouble("lat"), rows.getJSONObject(it).getDouble("lon")) }
        } else {
            model.thirdCache.value = Array(rows.length()) {
                val port = rows.getJSONObject(it)
                PortInfo(port.getLong("id"), port.getString("locode"), port.getString("name"), port.getDouble("lat"), port.getDouble("lon"))
            }
        }
    }
}
