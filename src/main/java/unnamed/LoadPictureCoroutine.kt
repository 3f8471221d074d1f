/*
 * Loads vessel schedule, track and picture data in suspending functions that do the slow work on
 * Dispatchers.IO and then switch to Dispatchers.Main. The schedule and track loaders hand their
 * results from one stage to the next through a shared list or result holder, so the main stage
 * reads what the IO stage wrote. The picture loader first tries a cached JPEG in the files
 * directory, then the view model's loader, and then a remote fetch. Any bitmap it gets from the
 * loader is saved back to the cache.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.alvatia.shipinfo.ui.VesselInfoActivity
import java.io.File
import kotlin.math.roundToInt
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The IO stage fills list through VesselPortLoader, and ShipTaskLambda reads it on Main. The
 * second withContext starts only after the first returns.
 */
suspend fun loadScheduleData(viewModel: ScheduleViewModel, vesselInfoActivity: VesselInfoActivity, imo: Long, timePeriodOffset: Long, list: ArrayList<Any?>) {
    withContext(Dispatchers.IO) {
        runBody(this, VesselPortLoader(viewModel, vesselInfoActivity, imo, timePeriodOffset, list, null))
    }
    withContext(Dispatchers.Main) {
        runBody(this, ShipTaskLambda(list, viewModel, null, 23))
    }
}

suspend fun loadVesselTrack(api: ApiServerConfig, imo: Long, timePeriodOffset: Long, resultHolder: ResultHolder, source: TrackSource) {
    withContext(Dispatchers.IO) {
        runBody(this, VesselPortLoader(api, imo, timePeriodOffset, resultHolder, source, null))
    }
    withContext(Dispatchers.Main) {
        // ratingState is written on the main thread, after the IO stage has stored its result in
        // resultHolder.
        source.ratingState.value = resultHolder.value
    }
}

suspend fun loadPicture(picModel: PicViewModel, filesDir: String, newWidth: Int, vessel: VesselInfoActivity, imgId: Long, timePeriodOffset: Long) {
    val stateVal = picModel.state
    val path = filesDir + "/title_pic.jpg"
    var bmObj: Bitmap? = null
    val file = File(path)
    if (file.exists()) {
        val filesize: Long = file.length()
        Log.d("Ship Info Picture Helper", "Cached file size = " + filesize)
        // Smaller cached files are treated as broken and deleted
        if (filesize != 0L && filesize >= 20000L) {
            // A decode that throws becomes null, so the code falls back to the loader below
            // instead of failing.
            bmObj = try {
                BitmapFactory.decodeFile(path)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            bmObj = bmObj?.let {
                // Only wider bitmaps are scaled, and the aspect ratio is kept. For example,
                // 1600x1200 with newWidth 800 gives scale 2.0 and height 600. Narrower bitmaps are
                // kept as they are.
                if (it.width > newWidth) {
                    val scale = it.width.toDouble() / newWidth
                    val newHeight = (it.height / scale).roundToInt()
                    Bitmap.createScaledBitmap(
                        it,
                        newWidth, newHeight, false)
                } else {
                    it
                }
            }
        } else {
            file.delete()
        }
    }
    // postValue lets this run on any dispatcher. The cached bitmap is not saved again.
    if (bmObj != null){
        stateVal.postValue(bmObj)
    } else {
        // The cache missed or was unusable, so the view model tries to produce a scaled picture. A
        // result is cached before it is posted.
        val bmObj1 = picModel.loadPicScaled(vessel, imgId, newWidth)
        if (bmObj1 != null) {
            picModel.savePic(bmObj1, filesDir)
            stateVal.postValue(bmObj1)
        } else {
            // Fetch the pictures, then retry the scaled load. Errors are only logged. If both
            // attempts give null, nothing is posted and the state keeps its previous value.
            try {
                picModel.picLoader.fetchPictures(imgId, timePeriodOffset)
                bmObj = picModel.loadPicScaled(vessel, imgId, newWidth)
            } catch (e: Exception) {
                Log.e("Ship Info Picture Helper", "findPic error: " + e.message, e)
            }
            if (bmObj != null) {
                picModel.savePic(bmObj!!, filesDir)
                stateVal.postValue(bmObj)
            }
        }
    }
}

/**
 * Wraps one of the two loaders as a lambda that takes a CoroutineScope. The body is fixed at
 * construction, and invoke runs it without using the scope.
 */
class LoadPictureCoroutine private constructor(private val body: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    constructor(picModel: PicViewModel, filesDir: String, newWidth: Int, vessel: VesselInfoActivity, imgId: Long, timePeriodOffset: Long, completion: Continuation<*>?) :
            this({ loadPicture(picModel, filesDir, newWidth, vessel, imgId, timePeriodOffset) })

    constructor(viewModel: ScheduleViewModel, vesselInfoActivity: VesselInfoActivity, imo: Long, timePeriodOffset: Long, list: ArrayList<Any?>, completion: Continuation<*>?) :
            this({ loadScheduleData(viewModel, vesselInfoActivity, imo, timePeriodOffset, list) })

    override suspend fun invoke(scope: CoroutineScope) = body()
}
