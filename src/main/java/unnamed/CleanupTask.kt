package unnamed

import android.content.Context
import com.google.android.gms.maps.model.LatLngBounds
import org.json.JSONArray
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * Two jobs under one name, picked by the constructor. The map's background step: the vessels whose
 * last position lies inside the bounds ({VpsServerV4}/pos/area.php?lat1=&lon1=&lat2=&lon2=), each
 * with its type from ships.db and its flag from its MMSI's country. A filter (a SHIP_TYPES colour
 * group, the position of the type in R.array.vessel_types plus one; 0 for all) keeps only the
 * vessels of that type. They go into the container, which the map model then shows. And the
 * records save after a vessel's refresh: the user's recent vessels, My Fleet and settings go to
 * the server (SaveShipJob).
 */
class CleanupTask private constructor(private val body: () -> Unit) {
    constructor(viewModel: MapViewModel, bounds: LatLngBounds, context: ShipInfoDatabase, filterMode: Long,
                container: ArrayList<Any>, completion: Continuation<Any?>?) :
        this({ loadArea(bounds, context, filterMode, container) })

    constructor(provider: Accumulator, userId: Long, fleetList: String, fleetFile: String, context: Context,
                completion: Continuation<Any?>?) :
        this({ SaveShipJob(provider, userId, fleetList, fleetFile, context, null).invoke(null, null) })

    fun run() = body()
}

private fun loadArea(bounds: LatLngBounds, context: ShipInfoDatabase, filterMode: Long, container: ArrayList<Any>) {
    val url = String.format(Locale.US, "%s/area.php?lat1=%.5f&lon1=%.5f&lat2=%.5f&lon2=%.5f", Accumulator().vpsUrl,
        bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude)
    val vessels = try {
        JSONArray(BaseHandler.httpGet(url))
    } catch (e: Exception) {
        return
    }
    val mmsiList = (0 until vessels.length()).joinToString(",") { vessels.getJSONObject(it).getLong("mmsi").toString() }
    val types = context.vesselColorsByMmsi(mmsiList)
    for (i in 0 until vessels.length()) {
        val vessel = vessels.getJSONObject(i)
        val mmsi = vessel.getLong("mmsi")
        val type = types[mmsi] as VesselColor?
        if (filterMode > 0 && type?.colorId?.toLong() != filterMode) continue
        val country = (context.midDict?.get(mmsi.toString().take(3)) as Map<*, *>?)?.get("country") as String?
        container.add(VesselOverlay(mmsi, vessel.optString("name"), type?.type ?: "", country ?: "UNKNOWN",
            vessel.optString("dest"), vessel.getDouble("lat"), vessel.getDouble("lon")))
    }
}
