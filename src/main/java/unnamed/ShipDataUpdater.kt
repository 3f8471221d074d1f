/*
 * Runs the ship screens' loading work as coroutines: ShipDataUpdater wraps one of four suspend
 * bodies as a (scope, continuation) function, and each extension function does its blocking job on
 * Dispatchers.IO and then hands the result to the rows or map on the main thread. A ResultHolder
 * carries the job's output from the IO step to the UI step, so the UI step must come second.
 * refreshFromServer is the longest path: it downloads an update by IMO or by MMSI, writes it to
 * the database, matches IMO and MMSI, moves fleet folders and files from a temporary id to the
 * IMO, re-reads the rows and then starts VesselDataFetcher.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLngBounds
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.json.JSONObject

/**
 * The coroutine bodies callers launch: (loader, context, imo, holder, db) shows the ship's rows
 * from the database, as does (loader, context, db, imo, holder, kind 3) once VesselDataFetcher's
 * loaders start, (imo, completion, db, loader, context) refreshes them from the server, and
 * (map model, bounds, db, filter, list) shows the vessels inside the map's bounds.
 */
class ShipDataUpdater private constructor(private val block: suspend () -> Unit) : (Any?, Any?) -> Any? {
    constructor(loader: ShipInfoLoader, context: Context, imo: Long, holder: ResultHolder, db: ShipInfoDatabase, completion: Continuation<Any?>?) :
        this({ loader.loadShipInfoStep(context, db, holder, imo) })
    constructor(loader: ShipInfoLoader, context: Context, db: ShipInfoDatabase, imo: Long, holder: ResultHolder, completion: Continuation<Any?>?, kind: Int) :
        this({ loader.loadShipInfoStep(context, db, holder, imo) })
    constructor(imo: Long, completion: Continuation<Any?>?, db: ShipInfoDatabase, loader: ShipInfoLoader, context: Context) :
        this({ loader.refreshFromServerInBackground(context, db, ResultHolder(), imo) })
    constructor(model: MapViewModel, bounds: LatLngBounds, db: ShipInfoDatabase, filterMode: Long, list: ArrayList<Any>, completion: Continuation<Any?>?) :
        this({ model.loadMapBounds(bounds, db, filterMode, list) })

    /**
     * The block starts directly on the caller's thread with no dispatcher; the result is
     * COROUTINE_SUSPENDED if it suspends, otherwise its return value. The scope argument is
     * ignored, and cont must be a Continuation or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, cont: Any?): Any? = block.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
}

/**
 * ShipFetchJob fills target on IO; updateRows then runs in whatever context the caller is on, not
 * switched to Main as in loadShipInfoWithFallback. If the job leaves null or another type in
 * target, the cast throws.
 */
suspend fun ShipInfoLoader.loadShipInfoStep(context: Context, repository: ShipInfoDatabase, target: ResultHolder, mmsi: Long) {
    withContext(Dispatchers.IO) {  // без ui потока
        ShipFetchJob(
                    target = target,
                    loader = this@loadShipInfoStep,
                    context = context,
                    mmsi = mmsi,
                    repository = repository,
                    completion = null
                    ).run()
    }

    updateRows(target.value as Array<SelectionEvent>)
}

/**
 * Same steps as loadShipInfoStep but with a fresh holder, and the rows are updated on the main
 * thread.
 */
suspend fun ShipInfoLoader.loadShipInfoWithFallback(context: Context, database: ShipInfoDatabase, mmsi: Long) {
    val holder = ResultHolder()

    withContext(Dispatchers.IO) {  // без ui потока
        ShipFetchJob(
                    loader = this@loadShipInfoWithFallback,
                    context = context,
                    mmsi = mmsi,
                    target = holder,
                    repository = database,
                    completion = null
                    ).run()
    }
    withContext(Dispatchers.Main) {  // в ui потоке
        updateRows(holder.value as Array<SelectionEvent>)
    }
}

/**
 * An id in 1000000..9999999 is requested as an IMO; any other value goes through the MMSI branch.
 * Both branches record in options.updated whether a non-empty response came back, then read the
 * rows for targetImo into mutableHolder, show them on Main and launch VesselDataFetcher.
 */
suspend fun ShipInfoLoader.refreshFromServer(context: Context, database: ShipInfoDatabase, mutableHolder: ResultHolder, mmsi: Long) {
    val legacyResult = options

    val serverUrl = AppConfig.getInstance().getString("ServerV7")
    val baseUrl = UrlBuilder.join(serverUrl, "/upd")

    val hasNetworkData: Boolean

    if (mmsi in 1000000L..9999999L) {
        val url = "$baseUrl/upd.php?imo=$mmsi"
        Log.d("UPD_V7", url)

        val response = BaseHandler.download(url)
        if (response != null) {
            // The response is imported under the IMO before its JSON is parsed, so a response that
            // fails parsing below still reaches importShipJson.
            val rawInfo = database.importShipJson(mmsi, response)
            if (rawInfo.isNotEmpty()) shipData.postValue(rawInfo)

            // Starts true so that a parse failure below, which also resets this.mmsi to 0, still
            // leads to the MMSI lookup.
            var needUpdateMmsi = true
            try {
                val json = JSONObject(response)
                // TS_MMSI is compared in seconds against the current time; for example a stamp
                // three days old is below the cutoff and forces a new lookup.
                val storeTime = json.getInt("TS_MMSI").toLong()
                this.mmsi = json.getLong("MMSI")
                // MMSI записан более двух суток назад
                needUpdateMmsi = storeTime < System.currentTimeMillis() / 1000L - 172800L
                // A positive MMSI drops any row stored under that MMSI, leaving the data imported
                // under the IMO.
                if (this.mmsi > 0) database.deleteShip(this.mmsi)
            } catch (e: Exception) {
                this.mmsi = 0
            }

            if (needUpdateMmsi || this.mmsi == 0L) {
                val mmsiServerUrl = AppConfig.getInstance().getString("ServerV7")
                val mmsiUrl = "${UrlBuilder.join(mmsiServerUrl, "/mmsi")}/mmsi.php?imo=$mmsi"
                val mmsiResponse = BaseHandler.download(mmsiUrl)

                var mmsiResult = 0L

                if (mmsiResponse != null) {
                    try {
                        val json = JSONObject(mmsiResponse)
                        // A missing or non-numeric field leaves mmsiResult at 0, and then nothing
                        // is written.
                        mmsiResult = json.getLong("mmsi")
                    } catch (e: Exception) {}
                }
                if (mmsiResult > 0) {
                    // Here mmsi holds the IMO, so both updates are keyed by the IMO's row.
                    database.updateMmsi(mmsi, mmsiResult.toString())
                    database.updateFlagId(mmsi, mmsiResult)
                }
            }
            // Any non-empty body counts as data, even when the JSON parsing above failed.
            hasNetworkData = response.length > 0
        } else {
            hasNetworkData = false
        }
    } else { // mmsi
        // A nonzero mmsi left over from earlier is reused without a database lookup. If the
        // lookup throws, the request below goes out with mmsi=0.
        if (this.mmsi == 0L) {
            try {
                this.mmsi = database.getMmsi(mmsi).toLong()
            } catch (e: Exception) {
                this.mmsi = 0
                Logger3.logMessage("MMSI=0: ", e.message, "IMO-MMSI")
            }
        }

        val url = "$baseUrl/upd.php?mmsi=${this.mmsi}"
        val response = BaseHandler.download(url)

        if (response != null) {
            try {
                // A positive IMO_NO means the server knows an IMO for this MMSI; a missing field
                // gives 0 and the data is imported under the requested id instead.
                imoNumber = JSONObject(response).getLong("IMO_NO")
            } catch (e: Exception) {
                imoNumber = 0
            }
            if (imoNumber > 0) { // duplicate = imo !!!
                Log.d("MMSI duplicate", "Duplicate: ${this.mmsi} - $imoNumber")
                database.deleteShip(this.mmsi)

                val fleetInfo = FleetAdsHelper(context, 22)
                val imoId = imoNumber        // Новый реальный ID
                // The temporary id is the negated MMSI: it appears in the fleet list as mmsiId and
                // in folder names as -MMSI.
                val mmsiId = -this.mmsi // Старый временный ID
                val fleetList = fleetInfo.getFleetIds() // STRING список

                // 1. Перенос папки временного id на imo
                if (StringUtils.contains(fleetList, mmsiId.toString(), false)) {
                    val baseDir = AppUtils.getCacheDirectory(context)
                    val oldDir = File("$baseDir/-${this.mmsi}")
                    val newDir = File("$baseDir/$imoId")

                    // Удаляем папку для imo и переименовываем
                    AppUtils.deleteRecursively(newDir)
                    oldDir.renameTo(newDir)

                    // Заменяем id в списке
                    fleetInfo.removeFromHistory(mmsiId)
                    fleetInfo.addToHistory(imoId)
                }

                // 2. Перенос файла временного id на imo
                if (File("${AppUtils.getMyFleetDirectory(context)}/$mmsiId").exists()) {
                    val fileFleetList = File("${AppUtils.getMyFleetDirectory(context)}/$mmsiId")
                    val newAccountsFile = File("${AppUtils.getMyFleetDirectory(context)}/$imoId")

                    AppUtils.deleteRecursively(newAccountsFile)
                    fileFleetList.renameTo(newAccountsFile)
                }

                // 3. imo в списке и файл для него есть — убираем imo из списка
                if (StringUtils.contains(fleetInfo.getFleetIds(), imoId.toString(), false) && File("${AppUtils.getMyFleetDirectory(context)}/$imoId").exists()) {
                    fleetInfo.removeFromHistory(imoId)
                }

                // Read after the three steps above, so CleanupTask gets the list with the
                // replacements made.
                val fleetList2 = fleetInfo.getFleetIds()

                val prefs = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0)
                val userId: Long = if (prefs.contains("AUSER_ID")) prefs.getLong("AUSER_ID", -1L) else -1L

                val fleetFile = AppUtils.getFleetImoCsv(context)
                val accumulator = Accumulator()

                // запускается без ожидания завершения
                CoroutineScope(Dispatchers.IO).launch {
                    CleanupTask(
                                provider = accumulator,
                                userId = userId,
                                fleetList = fleetList2,
                                fleetFile = fleetFile,
                                context = context,
                                completion = null
                                ).run()
                }

                // Stored under the IMO, so readRows below finds it because targetImo becomes that
                // IMO when it has seven digits.
                database.importShipJson(imoNumber, response)
            } else {
                database.importShipJson(mmsi, response)
            }
            hasNetworkData = response.length > 0
        } else {
            hasNetworkData = false
        }
    }

    legacyResult.updated = hasNetworkData

    // imoNumber is used only when it is seven digits, otherwise the requested id is used. For
    // example, imoNumber 0 with mmsi 273456789 gives 273456789.
    val targetImo = if (imoNumber in 1000000L..9999999L) imoNumber else mmsi

    // readRows loads from the database the rows just written; the holder is what the Main step
    // reads.
    val fileRows = readRows(context, database, targetImo)
    mutableHolder.value = fileRows


    withContext(Dispatchers.Main) {  // в ui потоке
        updateRows(mutableHolder.value as Array<SelectionEvent>)
    }
    // Then the vessel's details (class register, sister vessels), at most hourly.
    CoroutineBuilders.launch(viewModelScope, Dispatchers.IO, VesselDataFetcher(this, context, database, targetImo, null, 0), 2)
}

/**
 * Runs the whole refresh on IO; refreshFromServer still switches to Main for its own row update.
 */
suspend fun ShipInfoLoader.refreshFromServerInBackground(context: Context, database: ShipInfoDatabase, mutableHolder: ResultHolder, mmsi: Long) {
    withContext(Dispatchers.IO) {  // без ui потока
        refreshFromServer(context, database, mutableHolder, mmsi)
    }
}

/**
 * CleanupTask fills container on IO and ShipTaskLambda then consumes it on Main; the parameter
 * named context is the database.
 */
suspend fun MapViewModel.loadMapBounds(bounds: LatLngBounds, context: ShipInfoDatabase, filterMode: Long, container: ArrayList<Any>) {
    withContext(Dispatchers.IO) {  // без ui потока
        CleanupTask(
                    viewModel = this@loadMapBounds,
                    bounds = bounds,
                    context = context,
                    filterMode = filterMode,
                    container = container,
                    completion = null
                    ).run()
    }
    withContext(Dispatchers.Main) {  // в ui потоке
        ShipTaskLambda(this@loadMapBounds, container, null, 16).run()
    }
}
