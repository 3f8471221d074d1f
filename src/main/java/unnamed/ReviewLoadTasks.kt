package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The user's own record (urecs.php?request=record) for the review editor: its text goes to reviewState. */
class RecordLoadTask(
    private val config: Accumulator,
    private val recordId: Long,
    private val result: ResultHolder,
    private val model: ReviewViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            runBody(this, ScheduledTask(config, recordId, result, model, null, 1))
        }
        withContext(Dispatchers.Main) {
            model.reviewState.value = result.value
        }
    }
}

/** The user's own rating of the vessel (urecs.php?request=urate) for the review editor: it goes to ratingState. */
class RatingLoadTask(
    private val config: ApiServerConfig,
    private val userId: Long,
    private val imo: Long,
    private val result: ResultHolder,
    private val model: ReviewViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadVesselTrack(config, userId, imo, result, model)
}
