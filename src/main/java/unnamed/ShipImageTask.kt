/*
 * Runs one of six background jobs picked by caseIndex, casting the five untyped slots to the types
 * that job needs. Most jobs do work on the IO dispatcher or in the caller's context and then hand
 * a result to a follow-up step on the main thread through runBody. The image job saves a
 * downloaded bitmap under a unique hex name and updates values held by the adapter. The search job
 * builds SQL from the query's length and numeric form and collects rows through runQuery. The
 * companion's stamp is shared by all instances, which keeps saved file names distinct.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.util.Log
import com.android.billingclient.api.Purchase
import com.alvatia.shipinfo.ui.MainActivity
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.zetetic.database.sqlcipher.SQLiteDatabase
import org.json.JSONObject
import java.util.Locale

class ShipImageTask(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Argument order differs from the primary constructor: caseIndex comes last, and completion is
     * not kept.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, fifthArg: Any?, completion: Continuation<*>?, caseIndex: Int) :
            this(caseIndex, firstArg, secondArg, thirdArg, fourthArg, fifthArg)

    /**
     * Builds the image job (case 0): firstArg stays null and the four values fill the second to
     * fifth slots that downloadImage reads.
     */
    constructor(store: ImageStore, context: Context, item: ImageItem, adapter: GalleryAdapter) :
            this(0, null, store, context, item, adapter)

    /**
     * A caseIndex outside 0 to 4 falls through to fetchOwner, and a slot holding the wrong type
     * fails its cast here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> downloadImage(
                secondArg as ImageStore,
                thirdArg as Context,
                fourthArg as ImageItem,
                fifthArg as GalleryAdapter
            )
            1 -> loadShips(
                firstArg as List<*>,
                secondArg as ShipInfoDatabase,
                thirdArg as Accumulator,
                fourthArg as ResultHolder,
                fifthArg as Any
            )
            2 -> publishNews(
                firstArg as Accumulator,
                secondArg as String,
                thirdArg as String,
                fourthArg as String,
                fifthArg as MainActivity
            )
            3 -> verifyPurchase(
                firstArg as ShipSource,
                secondArg as BillingPurchaseVerifier,
                thirdArg as RestorePurchasesFragment,
                fourthArg as Purchase,
                fifthArg as ResultHolder
            )
            4 -> searchShips(
                firstArg as String,
                secondArg as ShipInfoDatabase,
                thirdArg as String,
                fourthArg as String,
                fifthArg as Any
            )
            else -> fetchOwner(
                firstArg as UserHolder,
                secondArg as Accumulator,
                thirdArg as String,
                fourthArg as Any,
                fifthArg as FragmentActivity
            )
        }
    }

    /**
     * The load runs in the caller's context, which is IO when started from ImageBatchLoader; only
     * the adapter updates switch to the main thread.
     */
    private suspend fun downloadImage(store: ImageStore, context: Context, item: ImageItem, adapter: GalleryAdapter) {
        val bitmap = store.load(Int.MIN_VALUE, context, item.url)
        if (bitmap == null) {
            // One bad URL lowers the total by one, e.g. 10 becomes 9, and count is then set to 9
            // so observers see the lowered figure.
            adapter.total--
            Log.e("Ship Info Images", "Wrong url: ${item.url}")
            Log.e("Ship Info Images", "Total: ${adapter.total}")

            withContext(Dispatchers.Main) {
                adapter.count.value = adapter.total
            }
            return
        }
        // Current millis in uppercase hex, raised past the previous stamp when needed so each name
        // differs, e.g. 4095 gives "FFF" and the file "<imageDir>FFF.jpg".
        var timestamp = String.format("%X", *arrayOf<Any>(nextStamp()))
        val name = "${adapter.path}${timestamp}.jpg"
        item.imagePath = name
        // Saves under the name just assigned, then notifies the item before the path joins the
        // adapter's list.
        store.save(bitmap, item.imagePath!!)
        item.onImageSaved()
        adapter.paths.add(item.imagePath!!)
        // The adapter gets the bitmap on the main thread once its path is listed, so a tap on it finds the file.
        withContext(Dispatchers.Main) {
            adapter.bitmap.value = bitmap
        }
    }
    /**
     * The sync step finishes on IO before the callback step starts on the main thread, and both
     * steps get the same holder.
     */
    private suspend fun loadShips(
        ships: List<*>,
        shipDb: ShipInfoDatabase,
        accumulator: Accumulator,
        holder: ResultHolder,
        callback: Any
    ) {
        withContext(Dispatchers.IO) {
            runBody(this, FleetNewsSyncTask(ships, shipDb, accumulator, holder, null))
        }
        withContext(Dispatchers.Main) {
            runBody(this, ShipTaskLambda(callback, holder, null, 18))
        }
    }
    /**
     * Sends the three texts as one JSON object with keys en, ru and img to the publish request
     * under accumulator.serverUrl.
     */
    private suspend fun publishNews(accumulator: Accumulator, english: String, russian: String, image: String, activity: MainActivity) {
        val data =JSONObject()

        data.put("en", english)
        data.put("ru", russian)
        data.put("img", image)

        // The post runs in the caller's dispatcher, because this method does not switch to IO
        // itself.
        val mess =BaseHandler.post(accumulator.serverUrl + "/newsx.php?request=publish",
            data.toString()
        )
        // A null reply becomes the string "error", so the main-thread step always receives a
        // non-null result.
        val res = mess ?: "error"
        withContext(Dispatchers.Main) {
            runBody(this, ShipTaskLambda(res, activity, null,  19))
        }
    }

    /**
     * Verification runs on IO first; the main-thread step then gets the same handler, fragment and
     * holder.
     */
    private suspend fun verifyPurchase(
        handler: ShipSource,
        verifier: BillingPurchaseVerifier,
        fragment: RestorePurchasesFragment,
        purchase: Purchase,
        holder: ResultHolder
    ) {
        withContext(Dispatchers.IO) {
            runBody(this, BillingSuspendLambda(handler, verifier, fragment, purchase, holder, null, 0))
        }
        withContext(Dispatchers.Main) {
            runBody(this, ShipDataLoader(handler, fragment, holder, null,  10))
        }
    }
    /**
     * Chooses SQL by query length. More than three characters runs a wildcard search, or an IMO
     * and MMSI search when the upper-cased text parses as an Int. Three or fewer matches names of
     * exactly that length. The list stays null only when the database is missing.
     */
    private suspend fun searchShips(
        query: String,
        shipDb: ShipInfoDatabase,
        firstFilter: String,
        secondFilter: String,
        listener: Any
    ) {
        // Locale.ROOT keeps upper-casing the same whatever the device locale.
        val uc = query.uppercase(Locale.ROOT)
        val base = shipDb.showFleetQuery
        val tag = shipDb.logTag

        var list: ArrayList<Any?>? = null


        val database = shipDb.database
        if (database == null) {
            Log.e(tag, shipDb.dbNullMessage)
        } else {
            list = ArrayList()
            // For example, "st. paul" becomes "ST%%PAUL", which gives the name pattern "ST%%PAUL%"
            // and the ex-name pattern "%ST%%PAUL%".
            if (query.length > 3) {
                // Wildcard % instead of spaces and dots
                val wildcard = uc.replace(".", "%").replace(" ", "%")
                val namePattern = "$wildcard%"
                val exNamePattern = "%$wildcard%"
                // Find by EX_NAMES full/part match
                val filter = ShipInfoDatabase.buildFilter(firstFilter, secondFilter)
                // Ranks an exact name first, a name prefix match second and an ex-name-only match
                // last, with at most 50 rows.
                val sql = (
                        base +
                                "  WHERE (SHIP_NAME like ? OR EX_NAMES like ?) $filter" +
                                " order by \n" +
                                "case \n" +
                                "  when SHIP_NAME = ? then 1\n" +
                                "  when SHIP_NAME like ? then 2\n" +
                                "  else 3\n" +
                                " END LIMIT 50")
                val sqlArgs = arrayOf(namePattern, exNamePattern, uc, namePattern)
                try {
                        // The parse is used only as a test: success picks the IMO search, and any
                        // exception jumps to the name search. A number beyond Int range, such as
                        // eleven digits, also takes the name path.
                        uc.toInt()
                    // Looks like a number, so, search for IMO
                    val sql1 = (base
                        + " WHERE "
                        + "(IMO_NO like ? OR SHIP_NAME like ? OR EX_NAMES like ?)"
                        + " and IMO_NO>0 and IMO_NO<12000000 "
                        + filter
                        + " ORDER BY SHIP_NAME LIMIT 50")
                    // For example, "9123" gives the IMO prefix "9123%" and the name and ex-name
                    // substring "%9123%".
                    val sql1Args = arrayOf("$uc%", "%$uc%", "%$uc%")
                    try {
                        runQuery(database, sql1, sql1Args, list, shipDb)
                        // Add further matches that are not in the list yet
                        val monitor_list = shipDb.findShipsByMmsi(uc)
                        for (monitor_item in monitor_list) {
                            if (!list.contains(monitor_item)) {
                                list.add(monitor_item)
                            }
                        }
                    } catch (ev: Exception) {
                        // A failure in the IMO query or the MMSI lookup is only logged; rows
                        // already added stay in the list.
                        Log.e(tag, ev.message, ev)
                    }
                } catch (e1: Exception) {
                    // Not a number
                    try {
                        runQuery(database, sql, sqlArgs, list, shipDb)
                    } catch (ev: Exception) {
                        Log.e(tag, ev.message, ev)
                    }
                }
            } else { // Short name: match the whole name
                val filter = ShipInfoDatabase.buildFilter(firstFilter, secondFilter)

                val length = uc.length

                // For example, "ABC" is matched only against names exactly three characters long.
                val sql: String =
                    (base + "  WHERE SHIP_NAME like ? and length(SHIP_NAME) = " + length + " " + filter + " ORDER BY SHIP_NAME LIMIT 50")

                try {
                    runQuery(database, sql, arrayOf(uc), list, shipDb)
                } catch (e: Exception) {
                    Log.e(tag, "SQL error: $sql\n" + e.message)
                }
            }
        }
        // Runs on every path; when the database is missing, the listener gets an empty list
        // instead of null.
        withContext(Dispatchers.Main) {
            runBody(this, ShipDataLoader(listener, list ?: emptyList<Any?>(), query, null,  12))
        }
    }
    /**
     * The IO step completes before ShipDataLoader runs on the main thread with viewModel, text and
     * source.
     */
    private suspend fun fetchOwner(source: UserHolder, accumulator: Accumulator, text: String, viewModel: Any, activity: FragmentActivity) {
        withContext(Dispatchers.IO) {
            runBody(this, BillingSuspendLambda(source, accumulator, text, viewModel, activity, null, 2))
        }
            withContext(Dispatchers.Main) {
            runBody(this, ShipDataLoader(viewModel, text, source, null, 17))
        }
    }

    /**
     * Appends one object per row built by shipFromCursor and leaves earlier entries in place. The
     * finally block closes the cursor even when row conversion throws, and the exception still
     * reaches the caller's catch.
     */
    private fun runQuery(
        database: SQLiteDatabase,
        sql: String,
        args: Array<String>,
        list: ArrayList<Any?>,
        shipDb: ShipInfoDatabase
    ) {
        val cursor: Cursor = database.rawQuery(sql, args)
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    val ship = shipDb.shipFromCursor(cursor)
                    list.add(ship)
                    cursor.moveToNext()
                }
            }
        } finally {
            cursor.close()
        }
    }

    companion object {
        /**
         * Shared by every instance and thread; read and written only inside the synchronized
         * nextStamp.
         */
        private var lastStamp = 0L

        @Synchronized
        private fun nextStamp(): Long {
            lastStamp = maxOf(System.currentTimeMillis(), lastStamp + 1)
            return lastStamp
        }
    }
}
