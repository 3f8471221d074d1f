package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The full reviews page's load (NewReviewsFragment): the vessel's rating of each category (urecs.php?request=rate&imo=,
 * its rates) and its reviews, the records that carry a rating (records&imo=), into reviews; a failure raises errors.
 * The reader's language, id and licence are the page's; the lists mark the user's own rows from them.
 */
class LoadRatingsTask(
    private val model: ReviewsViewModel,
    private val imo: Long,
    language: String,
    private val rows: ValueRef,
    userId: Int,
    hasLicense: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.progress.value = true
        val config = Accumulator()
        val ratings = withContext(Dispatchers.IO) {
            try {
                val rates = JSONObject(BaseHandler.fetchText(config.baseUrl + "/urecs.php?request=rate&imo=" + imo)).getJSONArray("rates")
                Array(rates.length()) { i -> RatingItem(rates.getJSONObject(i).getInt("cat_id"), rates.getJSONObject(i).getDouble("rate")) }
            } catch (e: Exception) {
                Log.e("Ship Info Reviews", "Error: " + e.message)
                null
            }
        }
        val records = fetchRecordRows(config.baseUrl + "/urecs.php?request=records&imo=" + imo)
        rows.value = records
        model.progress.value = false
        if (ratings == null || records == null) {
            model.errors.value = true
            return
        }
        model.reviews.value = ReviewsState(ratings, records.filter { it.rating > 0 }.toTypedArray())
    }
}

/** The full reviews page's chat ("flood"): the vessel's records without a rating (urecs.php?request=records&imo=), into flood. */
class FloodLoadTask(private val model: ReviewsViewModel, private val imo: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val records = fetchRecordRows(Accumulator().baseUrl + "/urecs.php?request=records&imo=" + imo)
        if (records == null) model.errors.value = true else model.flood.value = records.filter { it.rating == 0 }.toTypedArray()
    }
}

/**
 * A chat message sent from the full reviews page: kind 1 a new one ({user_id, imo, topic}, urecs.php?request=new; it
 * shows greyed among the chat until the chat reloads), kind 0 a changed one ({user_id, id, topic}, request=update).
 */
class SendMessageTask(
    private val response: ResponseHolder,
    private val body: ValueRef,
    private val model: ReviewsViewModel,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = JSONObject(body.value as String)
        val config = Accumulator()
        if (kind.toInt() == 1) {
            model.pendingReviews.value = TranslateTexts(0L, message.getLong("user_id"), 0L, "", message.getString("topic"), null, "", 0,
                false, false, true, System.currentTimeMillis() / 1000L)
        }
        response.value = ReviewsPageRequest(model, if (kind.toInt() == 1) config.recsUrl + "/urecs.php?request=new"
            else config.reviewsUrl + "/urecs.php?request=update", body.value as String).send()
    }
}

/** A request of the full reviews page (a message sent, a record deleted or reported): the answer goes to extraParams, a failure to errors. */
class ReviewsPageRequest(private val model: ReviewsViewModel, private val url: String, private val body: String?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        send()
    }

    suspend fun send(): String? {
        val answer = withContext(Dispatchers.IO) { if (body == null) BaseHandler.fetchText(url) else BaseHandler.post(url, body) }
        if (answer == null) model.errors.value = true else model.extraParams.value = answer
        return answer
    }
}
