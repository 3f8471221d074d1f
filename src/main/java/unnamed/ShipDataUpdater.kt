package unnamed

import android.content.Context
import android.util.Log
import com.google.android.gms.maps.model.LatLngBounds
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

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

    // This unchecked cast throws if the job left anything other than Array<InfoRow> in
    // target.value.
    updateRows(target.value as Array<InfoRow>)
}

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
        ApplyUpdateJob(
                    loader = this@loadShipInfoWithFallback,
                    result = holder,
                    completion = null,
                    mode = 0
                    ).run()
    }
}

suspend fun ShipInfoLoader.refreshFromServer(context: Context, database: ShipInfoDatabase, mutableHolder: ResultHolder, mmsi: Long) {
    val legacyResult = options

    val serverUrl = AppConfig.getInstance().getString("ServerV7")
    val baseUrl = UrlBuilder.join(serverUrl, "/upd")

    val hasNetworkData: Boolean

    // Seven-digit values are treated as IMO numbers and any other value as an MMSI. For example,
    // 9123456 takes this branch and 273456789 takes the else branch.
    if (mmsi in 1000000L..9999999L) {
        val url = "$baseUrl/upd.php?imo=$mmsi"
        Log.d("UPD_V7", url)

        val response = BaseHandler.download(url)
        if (response != null) {
            val rawInfo = database.saveUpdate(mmsi, response)
            if (rawInfo.isNotEmpty()) shipInfoDataInfo.update(rawInfo)

            var needUpdateMmsi = true
            try {
                val json = JSONObject(response)
                // TS_MMSI is in epoch seconds, so it is compared against the current time divided
                // by 1000. 172800 seconds is 2 × 86400, which is two days.
                val storeTime = json.getInt("TS_MMSI").toLong()
                data_mmsi = json.getLong("MMSI")
                // MMSI записан более двух суток назад
                needUpdateMmsi = storeTime < System.currentTimeMillis() / 1000L - 172800L
                if (data_mmsi > 0) database.clearMmsi(data_mmsi)
            } catch (e: Exception) {
                data_mmsi = 0
            }

            if (needUpdateMmsi || data_mmsi == 0L) {
                val mmsiServerUrl = AppConfig.getInstance().getString("ServerV7")
                val mmsiUrl = "${UrlBuilder.join(mmsiServerUrl, "/mmsi")}/mmsi.php?imo=$mmsi"
                val mmsiResponse = BaseHandler.download(mmsiUrl)

                var mmsiResult = 0L

                if (mmsiResponse != null) {
                    try {
                        val json = JSONObject(mmsiResponse)
                        mmsiResult = json.getLong("mmsi")
                    } catch (e: Exception) {}
                }
                // Only a positive MMSI is stored, as both text and a number. A missing or
                // unparsable reply leaves the database unchanged.
                if (mmsiResult > 0) {
                    database.storeMmsiText(mmsi, mmsiResult.toString())
                    database.storeMmsi(mmsi, mmsiResult)
                }
            }
            // An empty body counts as no network data even though the download returned.
            hasNetworkData = response.length > 0
        } else {
            hasNetworkData = false
        }
    } else { // mmsi
        // A nonzero data_mmsi left over from earlier is reused without a database lookup. If the
        // lookup throws, the request below goes out with mmsi=0.
        if (data_mmsi == 0L) {
            try {
                data_mmsi = database.getMmsi(mmsi).toLong()
            } catch (e: Exception) {
                data_mmsi = 0
                Logger3.log("MMSI=0: ", e.message, "IMO-MMSI")
            }
        }

        val url = "$baseUrl/upd.php?mmsi=$data_mmsi"
        val response = BaseHandler.download(url)

        if (response != null) {
            try {
                data_imo = JSONObject(response).getLong("IMO_NO")
            } catch (e: Exception) {
                data_imo = 0
            }
            // A positive IMO_NO means this MMSI record belongs to a vessel with an IMO number.
            // Everything kept under the temporary id is moved to that IMO.
            if (data_imo > 0) { // duplicate = imo !!!
                Log.d("MMSI duplicate", "Duplicate: $data_mmsi - $data_imo")
                database.clearMmsi(data_mmsi)

                val fleetInfo = FleetAdsHelper(context, 22)
                val imoId = data_imo        // Новый реальный ID
                // The temporary id is the negated MMSI. For example, MMSI 273456789 gives id
                // -273456789 and the folder "-273456789".
                val mmsiId = -data_mmsi // Старый временный ID
                val fleetList = fleetInfo.getFleetList() // STRING список

                // 1. Перенос папки временного id на imo
                if (StringUtils.contains(fleetList, mmsiId.toString(), false)) {
                    val baseDir = AppUtils.getFleetDir(context)
                    val oldDir = File("$baseDir/-$data_mmsi")
                    val newDir = File("$baseDir/$imoId")

                    // Удаляем папку для imo и переименовываем
                    AppUtils.delete(newDir)
                    // The target is deleted first so the rename does not meet an existing entry.
                    oldDir.renameTo(newDir)

                    // Заменяем id в списке
                    fleetInfo.remove(mmsiId)
                    fleetInfo.add(imoId)
                }

                // 2. Перенос файла временного id на imo
                if (AppUtils.hasListFile(context, mmsiId)) {
                    val fileFleetList = File("${AppUtils.getListDir(context)}/$mmsiId")
                    val newAccountsFile = File("${AppUtils.getListDir(context)}/$imoId")

                    AppUtils.delete(newAccountsFile)
                    fileFleetList.renameTo(newAccountsFile)
                }

                // 3. imo в списке и файл для него есть — убираем imo из списка
                if (StringUtils.contains(fleetInfo.getFleetList(), imoId.toString(), false) && AppUtils.hasListFile(context, imoId)) {
                    // The list is read again here because steps 1 and 2 may have changed it.
                    fleetInfo.remove(imoId)
                }

                val fleetList2 = fleetInfo.getFleetList()

                val prefs = context.getSharedPreferences(PrefNames.defaultName(context), 0)
                // -1 means no user id is stored.
                val userId: Long = if (prefs.contains("AUSER_ID")) prefs.getLong("AUSER_ID", -1L) else -1L

                val fleetFile = AppUtils.getFleetFilePath(context)
                val accumulator = AccumulateDataProvider()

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

                // The record is saved under the IMO, not the MMSI, so it matches the renamed fleet
                // entries.
                database.saveUpdate(data_imo, response)
            } else {
                database.saveUpdate(mmsi, response)
            }
            hasNetworkData = response.length > 0
        } else {
            hasNetworkData = false
        }
    }

    legacyResult.isData = hasNetworkData

    // data_imo is used only when it is seven digits, otherwise the requested id is used. For
    // example, data_imo 0 with mmsi 273456789 gives 273456789.
    val targetImo = if (data_imo in 1000000L..9999999L) data_imo else mmsi

    val fileRows = buildInfoRows(context, database, targetImo)
    mutableHolder.value = fileRows

    // The holder is filled before the main-thread apply, which reads it.
    DataFileStore.write(context, targetImo, "data.txt", fileRows)

    withContext(Dispatchers.Main) {  // в ui потоке
        ApplyUpdateJob(
                    loader = this@refreshFromServer,
                    result = mutableHolder,
                    completion = null,
                    mode = 1
                    ).run()
    }
}

/**
 * refreshFromServer downloads on whatever thread calls it. This wrapper moves the whole refresh
 * off the UI thread.
 */
suspend fun ShipInfoLoader.refreshFromServerInBackground(context: Context, database: ShipInfoDatabase, mutableHolder: ResultHolder, mmsi: Long) {
    withContext(Dispatchers.IO) {  // без ui потока
        refreshFromServer(context, database, mutableHolder, mmsi)
    }
}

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
        ShipTaskLambda(
                    viewModel = this@loadMapBounds,
                    items = container,
                    completion = null,
                    task = 16
                    ).run()
    }
}
