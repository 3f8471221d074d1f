/*
 * Reads the vessel's saved schedule JSON on the IO dispatcher and publishes the valid entries to
 * both refs. When that result is empty, the file is more than a day old, or a refresh is forced,
 * it fetches the schedule from the server, drops duplicates, corrects year rollovers, sorts by
 * arrival and rewrites the same file. eventsRef keeps the saved entries while scheduleRef may be
 * replaced by the fetched set, so the posted list falls back to the saved entries when the fetch
 * yields none. Only after posting is isLoaded set, and statusLive is posted only if
 * request.isLoading is true.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.format.DateUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alvatia.shipinfo.R
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads a vessel's schedule from its saved file and, when that is empty, older than a day
 * or [forceRefresh] is set, fetches it from the server and saves it again
 *
 * @param scheduleRef receives the saved and then the fetched schedule entries
 * @param request the refresh request whose schedule is loaded
 * @param context host used as context
 * @param imo the vessel IMO number
 * @param eventsRef receives the entries read from the saved file, used as a fallback when `scheduleRef` ends up empty
 * @param forceRefresh whether to fetch from the server even when the saved schedule is recent
 */
class ScheduleLoader(
    private val scheduleRef: Ref.ObjectRef<Array<ScheduleEntry>>,
    private val request: ScheduleViewModel,
    private val context: FragmentActivity,
    private val imo: Long,
    private val eventsRef: Ref.ObjectRef<Array<ScheduleEntry>>,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {

            val fileName = request.scheduleFileName

            val refetched = ArrayList<ScheduleEntry>()

            // The same directory-plus-name path is rewritten after a successful fetch, so the next
            // run reads the fetched schedule.
            val scheduleFile = AppUtils.getScheduleDirectory(context, imo) + "/" + fileName
            val stringBuilder = StringBuilder()

            // Grab event entries from an existing schedule file, if there is one
            val jsonString: String = try {
                BufferedReader(FileReader(scheduleFile)).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // readLine strips line terminators, so a newline is appended to keep the
                        // text's line structure.
                        stringBuilder.append(line).append('\n')
                    }
                }
                stringBuilder.toString()
            }
            catch (e: IOException) {
                // A missing or unreadable file yields an empty string, which JSONArray rejects;
                // the resulting exception is only logged below, leaving refetched empty and so
                // forcing the server fetch.
                e.printStackTrace()
                ""
            }
            try {
                val jsonArray = JSONArray(jsonString)
                val numEvents = jsonArray.length()

                for (i in 0 until numEvents) {
                    val entry = ScheduleParser.parse(context, jsonArray.getJSONObject(i))
                    // Null or invalid entries are skipped, and an exception partway through the
                    // array keeps the entries already added.
                    if (entry != null && entry.isValid(context)) refetched.add(entry)
                }
            }
            catch (e: Exception) {
                Logger3.logMessage("Read:", e.message, "Schedule")
            }

            // Both refs hold the same array until scheduleRef is reassigned after a fetch.
            scheduleRef.element = refetched.toTypedArray().apply { eventsRef.element = this }

            if (scheduleRef.element.isEmpty()
                || AppUtils.isScheduleFileStale(context, imo, request.scheduleFileName, DateUtils.DAY_IN_MILLIS)
                || forceRefresh) {

                ArrayList<ScheduleEntry>()
                // The connectivity test only shows a message; the server request below runs
                // whether or not a connection was found.
                if (context.getSharedPreferences(PrefsNameProvider.prefsName(context), Context.MODE_PRIVATE)
                        .getBoolean("internet_chk", true)) {
                    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
                    // Without a cellular, Wi-Fi or Ethernet connection, tell the user on the main thread
                    if (capabilities == null
                        || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        withContext(Dispatchers.Main) { (context as? SnackbarHost)?.showSnack(R.string.active_connection, SnackType.SNACK_TYPE_ERROR) }
                    }
                }

                val serverUrl = AppConfig.getInstance().getString("ServerV7") + "/schedule"
                val entries = ArrayList<ScheduleEntry>()

                // The last query is URL-encoded as the name parameter; a null response gives an
                // empty fetched array.
                val actualFile = BaseHandler.httpGet(
                    "$serverUrl/schedule.php?imo=$imo&name=${URLEncoder.encode(request.lastQuery, "UTF-8")}")

                val fetched: Array<ScheduleEntry> = if (actualFile == null) {
                    emptyArray()
                } else {
                    // As with the saved file, a parse failure keeps the entries parsed before it.
                    try {
                        val toParse = JSONArray(actualFile)

                        val numEvents = toParse.length()
                        for (i in 0 until numEvents)
                            ScheduleParser.parse(context,
                                toParse.getJSONObject(i)
                            )?.let(entries::add)
                    }
                    catch (e: Exception) {
                        Log.e("Schedule json", e.message ?: "unknown")
                    }
                    entries.toTypedArray()
                }

                // contains compares with equals, so an entry equal to an earlier one is dropped,
                // and validity is checked here because the fetch loop adds every non-null parse.
                val unique = ArrayList<ScheduleEntry>()
                for (entry in fetched)
                    if (!unique.contains(entry) && entry.isValid(context))
                        unique.add(entry)

                val size = unique.size
                // Update year in events in which a departure or arrival date has rolled over
                for (i in 1 until size) {
                    // Every entry from the second on must have an arrival, or the !! throws. The
                    // comparison uses the previous entry as already adjusted, so an arrival
                    // earlier than its predecessor, such as a January one after a December one,
                    // moves forward one year, and its departure moves with it.
                    if (unique[i].times.arrival!!.time
                        < unique[i - 1].times.arrival!!.time) {
                        val calendar = Calendar.getInstance()

                        calendar.time = unique[i].times.arrival!!
                        calendar.add(Calendar.YEAR, 1)
                        unique[i].times.arrival = calendar.time

                        if (unique[i].times.departure != null) {
                            calendar.time = unique[i].times.departure!!
                            calendar.add(Calendar.YEAR, 1)
                            unique[i].times.departure = calendar.time
                        }
                    }
                }

                // compareBy orders a null arrival first; only a one-entry list can reach this with
                // a null arrival.
                Collections.sort(unique, compareBy { it.times.arrival })

                val sorted = unique.toTypedArray()
                scheduleRef.element = sorted

                // An empty fetch leaves the saved file untouched, while scheduleRef becomes empty
                // and the posted list falls back to eventsRef.
                if (sorted.isNotEmpty()) {
                    val resultParser = JSONArray()
                    for (event in sorted) {
                        resultParser.put(JSONObject().apply {
                            put("port", event.port)
                            put("locode", event.locode)
                            put("terminal", event.terminal)
                            put("voy", event.voy)
                            // Missing times are written as empty strings; present ones use minute
                            // precision in the default locale.
                            put("arr", event.times.arrival?.let {
                                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                                    .format(it)
                            } ?: "")
                            put("dep", event.times.departure?.let {
                                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                                    .format(it)
                            } ?: "")
                            put("flag", event.flag)
                        })
                    }

                    // The text is indented four spaces per level.
                    val resultString = resultParser.toString(4)

                    try {
                        // FileOutputStream truncates the existing file before writing.
                        FileOutputStream(AppUtils.getScheduleDirectory(context, imo) + "/" + fileName).use { fileOutputStream ->
                            fileOutputStream.write(resultString.toByteArray(Charsets.UTF_8))
                            fileOutputStream.flush()
                        }

                    } catch (e: IOException) {
                        // A failed write is only printed; the fetched schedule is still posted.
                        e.printStackTrace()
                    }
                }
            }

            // postValue is used because this runs on the IO dispatcher, not the main thread.
            request.schedulesLive.postValue(scheduleRef.element.takeIf { it.isNotEmpty() }
                    ?: eventsRef.element)

            request.isLoaded = true

            // statusLive is posted only when a load is marked in progress, after isLoaded is
            // already true.
            if (request.isLoading) request.statusLive.postValue(true)
        }
    }
}
