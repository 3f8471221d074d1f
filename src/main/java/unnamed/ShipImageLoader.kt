package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class ShipImageLoader(
    private val useLocalFiles: Boolean,
    private val cache: ImageBatch,
    private val context: HostActivity2,
    private val shipInfo: ShipRecord,
    private val config: ApiServerConfig,
    private val imoNumber: Long,
) {

    suspend fun load() {

        var serverImages: Array<ImageItem> = arrayOf()


        // Stays empty unless the server list is fetched in this call, so local images never start
        // the batch download below.
        if (!useLocalFiles) {
            val existingFiles = File(cache.path).listFiles(ImageFileFilter())

            // A null listing (missing or unreadable directory) leaves cache.count unchanged.
            existingFiles?.let { files ->
                if (files.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        ShipTaskLambda(cache, files, null, 6).run()
                    }

                    files.forEach { file ->

                        // The derived image URLs are computed but not used here
                        val appConfig = AppConfig.getInstance()
                        val baseLow = appConfig.getString("TwinnyTracking")
                        appConfig.getString("VpsServerV4")
                        baseLow.appendPath("v1", "img/logo_small/")
                        baseLow.appendPath("v1", "img/banner/")

                        // A decode failure still records the path, and the saver receives a null
                        // bitmap.
                        val bmp = try {
                            BitmapFactory.decodeFile(file.absolutePath)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        cache.paths.add(file.absolutePath)
                        withContext(Dispatchers.Main) {
                            BitmapSaver(bmp, cache).run()
                        }
                    }
                }

                // This is zero when the directory is empty, which lets the server fetch below run.
                cache.count = files.size
            }
        }


        val prefs = context.getSharedPreferences(
            PrefsNameProvider.prefsName(context),
            Context.MODE_PRIVATE
        )

        // The connectivity check runs unless this preference was explicitly set to false.
        val shouldCheckInternet = prefs.getBoolean("internet_chk", true)

        var noInternet = false

        if (shouldCheckInternet) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager

            val network = cm?.activeNetwork
            val capabilities = cm?.getNetworkCapabilities(network)

            val hasValidTransport =
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

            // Only Wi-Fi, cellular or Ethernet transports count as online.
            if (cm == null || capabilities == null || !hasValidTransport) {
                noInternet = true

                withContext(Dispatchers.Main) {
                    NetworkCheckBlock(context, null, 0).run()
                }
            }
        }

        // Images are only requested from the server when none were found locally
        if (!noInternet && cache.count == 0) {
            shipInfo.serverFetchStarted = true
            cache.ready.value = true

            // The cache directory is emptied and recreated before the new list is fetched, so
            // stale files never mix with server images.
            File(cache.path).directDeleteRecursively()
            cache.path.ensureDirectoryWithNoMedia()

            val apiUrl =
                "${config.baseUrl}/pics.php?request=list&imo=$imoNumber"
            val json = BaseHandler.fetchText(apiUrl)

            serverImages = if (json == null) {
                emptyArray()
            } else {
                // Any malformed entry or missing key discards the whole list rather than keeping
                // the entries parsed so far.
                try {
                    val arr = JSONArray(json)
                    buildList {
                        for (i in 0 until arr.length()) {
                            val o = arr.getJSONObject(i)
                            val low = o.getString("low")
                            // A high URL equal to the low one is stored as an empty string, so low
                            // "a.jpg" with high "a.jpg" gives an empty high.
                            val high = o.getString("high")
                                .takeUnless { it == low } ?: ""

                            add(
                                ImageItem(
                                    high = high,
                                    link = o.getString("link"),
                                    author = o.getString("author"),
                                    low = low
                                )
                            )
                        }
                    }.toTypedArray()
                } catch (_: Exception) {
                    emptyArray()
                }
            }
            cache.count = serverImages.size
            Logger3.log(cache.count, "Images from server: ", "Ship Info Images")

            withContext(Dispatchers.Main) {
                BatchStatusTask(cache, null, 0).run()
            }
        }

        if (serverImages.isNotEmpty()) {
            val store = ImageStore()
            // The download is launched without waiting, so the status update and task below can
            // run before any image arrives.
            CoroutineUtils.scopeFor(cache).launch {
                ImageBatchLoader(serverImages, store, context, cache, null).run()
            }
        }

        withContext(Dispatchers.Main) {
            BatchStatusTask(cache, null, 1).run()
        }

        withContext(Dispatchers.IO) {
            ShipTaskLambda(shipInfo, cache, null, 7).run()
        }
    }
}
