package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Reviews tab's model (ui/reviews/LastReviewFragment): the latest reviews of all vessels (reviews) and their chat
 * (chat), as review rows; updates is raised when a load or a delete fails; events is only observed.
 */
class LastReviewViewModel : ViewModel() {
    @JvmField val reviews = MutableLiveData<Array<TranslateTexts>>()
    @JvmField val chat = MutableLiveData<Array<TranslateTexts>>()
    @JvmField val updates = MutableLiveData<Boolean>()
    @JvmField val events = MutableLiveData<Any>()

    /** Deletes the user's record (urecs.php?request=delete&id=, a swipe on one's own row); it leaves both feeds. */
    fun delete(id: Long) {
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) { BaseHandler.fetchText(Accumulator().reviewsUrl + "/urecs.php?request=delete&id=" + id) }
            if (answer == null || answer.contains("\"error\"")) {
                updates.value = true
                return@launch
            }
            reviews.value = reviews.value?.filter { it.id != id }?.toTypedArray()
            chat.value = chat.value?.filter { it.id != id }?.toTypedArray()
        }
    }
}

/**
 * One feed of the Reviews tab from the latest records of all vessels (urecs.php?request=last, with the reader's id and
 * language): with a ValueRef the reviews (records with a rating; the ref keeps every record), with a list the chat
 * (records without one, also added to the list). A failure raises updates.
 */
class LoadReviewsTask private constructor(
    private val model: LastReviewViewModel,
    private val language: String,
    private val rows: ValueRef?,
    private val userId: Int,
    private val chat: ArrayList<TranslateTexts>?,
) : suspend (CoroutineScope) -> Unit {
    constructor(model: LastReviewViewModel, language: String, rows: ValueRef, userId: Int, isPremium: Boolean, completion: Continuation<*>?) :
            this(model, language, rows, userId, null)

    constructor(model: LastReviewViewModel, language: String, userId: Int, isPremium: Boolean, chat: ArrayList<TranslateTexts>,
                completion: Continuation<*>?) : this(model, language, null, userId, chat)

    override suspend fun invoke(scope: CoroutineScope) {
        val records = fetchRecordRows(Accumulator().baseUrl + "/urecs.php?request=last&user=" + userId + "&lng=" + language)
        if (records == null) {
            model.updates.value = true
        } else if (rows != null) {
            rows.value = records
            model.reviews.value = records.filter { it.rating > 0 }.toTypedArray()
        } else {
            chat!!.addAll(records.filter { it.rating == 0 })
            model.chat.value = chat.toTypedArray()
        }
    }
}
