package unnamed

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/** The Reviews tab's model: the latest reviews of all vessels (urecs.php?request=last) as list rows, and the failure flag. */
class LastReviewsViewModel : ViewModel() {
    @JvmField var userId = 0L
    @JvmField val reviews = MutableLiveData<List<SelectionEvent>>()
    @JvmField val failed = MutableLiveData<Boolean>()
    @JvmField val status = MutableLiveData<Any>()

    /** The host only asks; the request needs nothing from it. */
    fun load(host: Activity) {
        viewModelScope.launch {
            val rows = fetchReviewRows(Accumulator().baseUrl + "/urecs.php?request=last&user=" + userId)
            if (rows != null) reviews.value = rows else failed.value = true
        }
    }
}

/** The reviews a urecs.php list request answers (a JSON array of {name, nick, topic}) as list rows, or null when it fails. */
suspend fun fetchReviewRows(url: String): List<SelectionEvent>? = withContext(Dispatchers.IO) {
    try {
        val array = JSONArray(BaseHandler.fetchText(url))
        List(array.length()) { i ->
            val review = array.getJSONObject(i)
            SelectionEvent(review.optString("name") + " · " + review.optString("nick"), review.getString("topic"))
        }
    } catch (e: Exception) {
        Log.e("Ship Info Reviews", "Error: " + e.message)
        null
    }
}
