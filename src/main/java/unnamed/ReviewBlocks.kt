package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The review editor's load of the user's review (urecs.php?request=record&id=): the review goes to review, a failure to the error flag. */
class LoadReviewBlock(
    private val model: UserReviewViewModel,
    private val record: Int,
    private val result: ResultHolder,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = withContext(Dispatchers.IO) {
            BaseHandler.fetchText(model.repository.baseUrl + "/urecs.php?request=record&id=" + record)
        }
        try {
            model.review.value = JSONObject(result.value as String)
        } catch (e: Exception) {
            Log.e(model.tag, "Error: " + e.message)
            model.failed.value = true
        }
    }
}

/** The review editor's new review: the app's request for a new record (ShipDataLoader kind 15, urecs.php?request=new) posts it; done goes to postResult. */
class CreateReviewBlock(
    private val model: UserReviewViewModel,
    private val data: String,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = ResultHolder()
        body.value = data
        withContext(Dispatchers.IO) {
            runBody(this, ShipDataLoader(model.repository, body, model, null, 15))
        }
        model.postResult.value = true
    }
}

/** The review editor's changed review (urecs.php?request=update&id=): the server's answer goes to updateResult, null when it failed. */
class UpdateReviewBlock(
    private val model: UserReviewViewModel,
    private val id: Int,
    private val data: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.updateResult.value = withContext(Dispatchers.IO) {
            BaseHandler.post(model.repository.reviewsUrl + "/urecs.php?request=update&id=" + id, data)
        }
    }
}
