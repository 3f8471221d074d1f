package unnamed

import java.net.URLEncoder
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * Fills [items] with the vacancies that jobs.php lists for the filters: rank, vessel type and
 * crewing company ids (-1: any) and a nationality code ("": any).
 */
class ScheduleBatchBuilder(
    private val rank: Int,
    private val vesselType: Int,
    private val crew: Int,
    private val nat: String,
    private val items: ArrayList<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val array = DataLoadBlock.list("/jobs.php?rank=$rank&vt=$vesselType&cr=$crew&nat=" + URLEncoder.encode(nat, "UTF-8"))
        for (i in 0 until array.length()) {
            val vacancy = array.getJSONObject(i)
            items.add(JobResponse().apply {
                id = vacancy.getLong("id")
                position = vacancy.getString("position")
                company = vacancy.getString("company")
                salary = vacancy.optString("salary")
                duration = vacancy.optString("duration")
                joiningDate = vacancy.getLong("joiningDate")
                postedDate = vacancy.getLong("postedDate")
            })
        }
    }
}
