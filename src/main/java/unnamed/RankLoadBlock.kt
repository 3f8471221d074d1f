package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the ranks of the jobs screen's rank page into [model] (kind 1). The server call that
 * listed them is not in the first commit and no URL names it, so the list it gives is empty.
 */
class RankLoadBlock(
    private val model: RankViewModel,
    private val continuation: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.items.value = arrayOf<RankItem>()
    }
}
