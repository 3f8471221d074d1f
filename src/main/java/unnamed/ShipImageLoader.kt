/*
 * Fills a GalleryAdapter with ship pictures. It first uses files already in the adapter's
 * directory. Only when none are found and a connection is present does it fetch a picture list
 * from the server. cache.total is the shared state that links the steps: it is set from the local
 * file count, then from the server count, and it decides whether the request is made. LiveData
 * fields are written on Main or through postValue. Downloading the server images is handed to
 * ImageBatchLoader in the adapter's viewModelScope, so it can keep running after load returns.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.File
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import com.alvatia.shipinfo.R

class ShipImageLoader(
    private val refresh: Boolean,
    private val cache: GalleryAdapter,
    private val context: FragmentActivity,
    private val shipInfo: ShipSource,
    private val config: Accumulator,
    private val imoNumber: Long,
) {

    suspend fun load() {

        var serverImages: Array<ImageItem> = arrayOf()


        if (!refresh) {
            // listFiles returns null when the path is not a readable directory; the whole block is
            // then skipped and cache.total keeps its previous value.
            val existingFiles = File(cache.path).listFiles(ImageFileFilter())

            existingFiles?.let { files ->
                if (files.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        runBody(this, ShipTaskLambda(cache, files, null, 6))
                    }

                    files.forEach { file ->

                        // The derived image URLs are computed but not used here
                        val appConfig = AppConfig.getInstance()
                        val baseLow = appConfig.getString("TwinnyTracking")
                        appConfig.getString("VpsServerV4")
                        baseLow.replace("v1", "img/logo_small/")
                        baseLow.replace("v1", "img/banner/")

                        // A file that cannot be decoded gives a null bitmap, which is still posted
                        // and whose path is still recorded below.
                        val bmp = try {
                            BitmapFactory.decodeFile(file.absolutePath)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        cache.paths.add(file.absolutePath)
                        withContext(Dispatchers.Main) {
                            cache.bitmap.value = bmp
                        }
                    }
                }

                // An empty directory sets total to 0, which allows the server fetch further down.
                cache.total = files.size
            }
        }


        val prefs = context.getSharedPreferences(
            PrefsNameProvider.prefsName(context),
            Context.MODE_PRIVATE
        )

        // A missing preference counts as true, so the connectivity check runs by default.
        val shouldCheckInternet = prefs.getBoolean("internet_chk", true)

        var noInternet = false

        if (shouldCheckInternet) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager

            val network = cm?.activeNetwork
            val capabilities = cm?.getNetworkCapabilities(network)

            // Only Wi-Fi, cellular or Ethernet transports count as a usable connection.
            val hasValidTransport =
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

            // A missing connectivity service or no active network also counts as offline.
            if (cm == null || capabilities == null || !hasValidTransport) {
                noInternet = true

                withContext(Dispatchers.Main) {
                    Snackbar.make(context.findViewById<android.view.View>(android.R.id.content)!!, R.string.active_connection, Snackbar.LENGTH_LONG).show()
                }
            }
        }

        // Images are only requested from the server when none were found locally
        if (!noInternet && cache.total == 0) {
            shipInfo.enabled = true
            // postValue is used because this code is not running on the main thread.
            cache.ready.postValue(true)

            // The directory is emptied and recreated before downloading, so files from an earlier
            // run are not mixed with the new list.
            AppUtils.deleteRecursively(File(cache.path))
            AppUtils.ensureDirectoryWithNoMedia(cache.path)

            val apiUrl =
                "${config.baseUrl}/pics.php?request=list&imo=$imoNumber"
            val json = BaseHandler.fetchText(apiUrl)

            serverImages = if (json == null) {
                emptyArray()
            } else {
                try {
                    val arr = JSONArray(json)
                    buildList {
                        for (i in 0 until arr.length()) {
                            val o = arr.getJSONObject(i)
                            // When high equals low it is stored as an empty string; for example,
                            // low "a.jpg" and high "a.jpg" give high "".
                            val low = o.getString("low")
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
                    // A malformed array or any entry missing a key discards the whole list, not
                    // just that entry.
                    emptyArray()
                }
            }
            // A failed fetch or parse leaves total at 0.
            cache.total = serverImages.size
            Logger3.logValue(cache.total, "Images from server: ", "Ship Info Images")

            withContext(Dispatchers.Main) {
                cache.count.value = cache.total
            }
        }

        // serverImages stays empty when local files were found or the device was offline, so no
        // batch download starts then.
        if (serverImages.isNotEmpty()) {
            val store = ImageStore()
            cache.viewModelScope.launch {
                ImageBatchLoader(serverImages, store, context, cache).invoke(this)
            }
        }

        withContext(Dispatchers.Main) {
            // Whenever the server supplied nothing, ready is set to false, including when local
            // images were shown.
            if (serverImages.isEmpty()) cache.ready.value = false
        }

        // This last step runs on every path, after everything above has finished.
        withContext(Dispatchers.IO) {
            runBody(this, ShipTaskLambda(shipInfo, cache, null, 7))
        }
    }
}
