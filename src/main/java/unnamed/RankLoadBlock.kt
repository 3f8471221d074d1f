package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the ranks of the jobs screen's rank page (ranks.php: id, name and group each) into [model] (kind 1). */
class RankLoadBlock(
    private val model: RankViewModel,
    private val continuation: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.items.value = withContext(Dispatchers.IO) {
            val array = DataLoadBlock.list("/ranks.php")
            Array(array.length()) { i ->
                val rank = array.getJSONObject(i)
                RankItem(rank.getInt("id"), rank.getString("name"), rank.getString("group"))
            }
        }
    }
}
