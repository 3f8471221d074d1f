package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The jobs screen's list loads, each into its model's items: kind 0 the crewing companies
 * (CrewViewModel, CrewItem[]), kind 6 the nationalities (NatViewModel, NatItem[]), kind 4 what the
 * screen's filter menu offers (JobsViewModel: how many crewing companies and nationalities the
 * server lists, int[2]).
 */
class DataLoadBlock(
    private val model: Any,
    private val continuation: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> (model as CrewViewModel).items.value = withContext(Dispatchers.IO) { crewing() }
            6 -> (model as NatViewModel).items.value = withContext(Dispatchers.IO) { nationalities() }
            else -> (model as JobsViewModel).items.value =
                withContext(Dispatchers.IO) { intArrayOf(crewing().size, nationalities().size) }
        }
    }

    companion object {
        private fun crewing(): Array<CrewItem> {
            val array = list("/crewing.php")
            return Array(array.length()) { i -> CrewItem(array.getJSONObject(i).getInt("id"), array.getJSONObject(i).getString("name")) }
        }

        private fun nationalities(): Array<NatItem> {
            val array = list("/nats.php")
            return Array(array.length()) { i -> NatItem(array.getJSONObject(i).getString("code"), array.getJSONObject(i).getString("name")) }
        }

        /**
         * A JSON array that the jobs server (under remote config's TwinnyTracking, where the crewing
         * logos also are) answers at the path; empty when the request or its answer fails.
         */
        @JvmStatic
        fun list(path: String): JSONArray = try {
            JSONArray(BaseHandler.httpGet(AppConfig.getInstance().getString("TwinnyTracking") + path))
        } catch (e: Exception) {
            Log.e("ShipInfo Jobs", "Error: $path " + e.message)
            JSONArray()
        }
    }
}
