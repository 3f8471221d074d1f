package unnamed

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the news feed off the main thread, then publishes the unseen items to the view model. */
class VerificationTask(
    private val config: Accumulator,
    private val model: ReviewsViewModel,
    private val host: FragmentActivity,
    private val news: ArrayList<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            runBody(this, FleetNewsSyncTask(config, model, host, news, null))
        }
        withContext(Dispatchers.Main) {
            runBody(this, ShipTaskLambda(model, news, null, 20))
        }
    }
}
