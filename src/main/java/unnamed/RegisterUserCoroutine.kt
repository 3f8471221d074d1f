/*
 * Registers an account and nickname with the server by posting JSON, then hands the response to
 * main-thread code.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun registerUser(api: ApiServerConfig, account: String, nickName: String, viewModel: NickViewModel, listener: FragmentActivity) {
    val url = api.serverUrl + "/urecs.php?request=reg"
    val json = JSONObject()
    var body: String? = null
    try {
        json.put("id", -1L)
        json.put("acc", account)
        json.put("nick_name", nickName)
        body = json.toString()
    } catch (e: java.lang.Exception) {
    }
    // The post runs on the caller's dispatcher. registerUserInBackground moves it onto IO.
    val result = ApiServerConfig.post(body, url)
    withContext(Dispatchers.Main) {
        // ScheduledTask gets the raw response, the view model and the activity.
        ScheduledTask(result, viewModel, listener, account, null).run()
    }
}
suspend fun registerUserInBackground(api: ApiServerConfig, account: String, nickName: String, viewModel: NickViewModel, listener: FragmentActivity) {
    withContext(Dispatchers.IO) {
        registerUser(api, account, nickName, viewModel, listener)
    }
}
