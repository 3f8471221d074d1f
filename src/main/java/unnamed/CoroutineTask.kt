package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.widget.ImageView
import com.android.billingclient.api.Purchase
import java.io.IOException
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class CoroutineTask(
    var receiver: Any?,
    val argument: Any?,
    completion: Continuation<Any?>?,
    val taskId: Int
) : (Any?, Any?) -> Any? {

    constructor(argument: Any?, completion: Continuation<Any?>?, taskId: Int) :
        this(null, argument, completion, taskId)

    /**
     * kotlinx-coroutines' launch calls this with the scope and the coroutine's continuation; the
     * task body completes into that continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, cont: Any?): Any? =
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        (this.create(cont as Continuation<*>, scope) as CoroutineTask).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        @Suppress("UNCHECKED_CAST")
        val cont = completion as Continuation<Any?>
        return when (taskId) {
            // These tasks take the invocation value as their receiver
            3, 5, 14 -> CoroutineTask(argument, cont, taskId).also { it.receiver = value }
            // These bodies read only argument, so the new task keeps a null receiver.
            12, 15 -> CoroutineTask(argument, cont, taskId)
            else -> CoroutineTask(receiver, argument, cont, taskId)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            result.getOrThrow()
            // The label is set before the body starts. If the body suspends, the later resume
            // takes branch 1 and returns its value. Any other label throws.
            label = 1
            // The task body completes into this continuation, which then finishes with its value
            suspend { runTask() }.startCoroutineUninterceptedOrReturn(this)
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
*/
        suspend { runTask() }.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)

    /**
     * Task 0 (the billing manager's purchases into its flow), task 1 (BillingActivity's
     * acknowledgement of a purchase), task 9 (the drawer's deletion of the licence key) and task 11
     * (the news feed's deletion of an item) are the ones callers construct.
     */
    private suspend fun runTask(): Any? = when (taskId) {
        0 -> runPurchasesEmit()
        1 -> runPurchaseAcknowledge()
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        2 -> runBitmapLoad()
        3 -> runListLoad()
        4 -> runInvokeReceiver()
        5 -> runStoreEdit()
        6 -> runImageLoad()
        7 -> runTransactionEdit()
        8 -> runDataLookup()
*/
        9 -> runLicenseCheck()
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        10 -> runUriOpen()
*/
        11 -> runDeleteRequest()
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        12 -> runChannelDrain()
        13 -> runRunnerCall()
        14 -> runSuspendApply()
        15 -> runCollectItems()
        else -> runStringCall()
*/
        else -> Unit
    }

    private suspend fun runPurchasesEmit(): Any? {
        val manager = receiver as BillingLifecycle
        @Suppress("UNCHECKED_CAST")
        val purchases = argument as List<Purchase>
        manager.purchaseFlow.emit(purchases)
        return Unit
    }

    private suspend fun runPurchaseAcknowledge(): Any? {
        val purchase = argument as Purchase
        val activity = receiver as BillingActivity
        val manager = activity.getBillingManager()
        val token = purchase.purchaseToken
        val ok = manager.acknowledgePurchase(token)
        // The signature is stored only when the acknowledgement reports success.
        if (ok == true) {
            val app: Context = activity.getApplicationContext()
            BillingPurchaseVerifier.verifyAndStoreSignature(app, purchase.signature)
        }
        return Unit
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    private suspend fun runBitmapLoad(): Any? {
        val adapter = receiver as ImageSelector
        val ctx = adapter.view.context
        val bitmap = ImageStore().decode(ctx, (argument as CompanyResult).logo, false, false)
        withContext(Dispatchers.Main) { adapter.applyBitmap(bitmap) }
        return Unit
    }

    private suspend fun runListLoad(): Any? {
        val collector = receiver as ItemCollector
        ListEmitter.emitAll(argument as List<*>, collector)
        return Unit
    }

    private suspend fun runInvokeReceiver(): Any? {
        @Suppress("UNCHECKED_CAST")
        val consumer = receiver as suspend (Any?) -> Any?
        val pdu = argument as Data
        return consumer(pdu.data)
    }

    private suspend fun runStoreEdit(): Any? {
        val scope = receiver as UpdateScope
        StoreUpdater.update(argument as StoreUpdater, scope)
        return Unit
    }

    private suspend fun runImageLoad(): Any? {
        val view = receiver as ImageView
        val ctx = view.context
        val image = ImageStore()
        val name = (argument as SelectionEvent).name
        // An empty name or one ending in "/" gives a null bitmap, which clears the view.
        val bitmap: Bitmap? = if (name.isNullOrEmpty() || name.endsWith("/")) {
            null
        } else {
            val base = name + ".png"
            val night = name + "_night.png"
            // The file name follows night mode alone, whether or not a night asset exists.
            val fileName = if (ImageStore.isNight(ctx)) night else base
            // Prefer the night asset when night mode is on and it exists
            val assetPath = if (ImageStore.isNight(ctx) && assetExists(ctx, night)) night else base
            // The lookup order is asset, then stored file, then decoding by name. Each step runs
            // only if the one before gave null.
            var bmp = if (assetExists(ctx, assetPath)) readAssetBitmap(ctx, assetPath) else null
            if (bmp == null) bmp = ImageStore.load(ctx, fileName, false)
            if (bmp == null) bmp = image.decode(ctx, name, false, false)
            bmp
        }
        withContext(Dispatchers.Main) { view.setImageBitmap(bitmap) }
        return Unit
    }

    private fun assetExists(ctx: Context, path: String): Boolean {
        return try {
            // The stream is opened only to test for the asset. IOException means it is missing.
            ctx.getAssets().open(path).close()
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun readAssetBitmap(ctx: Context, path: String): Bitmap? {
        return try {
            ctx.getAssets().open(path).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            Log.e("getPictureForItemData", "Error loading image: " + e.message)
            null
        }
    }

    private suspend fun runTransactionEdit(): Any? {
        val storage = receiver as JavaDataStorage
        val editing = storage.editInProgress
        // The flag makes a nested edit on the same storage fail at once instead of waiting on its
        // own outer update.
        check(editing.get() != true) {
            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
        }
        editing.set(true)
        try {
            val edit = argument as PreferencesEdit
            return storage.store.updateData { current -> edit.applyTo(current) }
        } finally {
            // The flag is reset in finally, so an update that throws does not block every later
            // edit.
            editing.set(false)
        }
    }

    private suspend fun runDataLookup(): Any? {
        val storage = receiver as JavaDataStorage
        val map = storage.store.delegate.data.firstOrNull()?.values
        val value = map?.get(argument as PreferenceKey)
        return when (value) {
            is ByteArray -> value.copyOf()
            // A missing key, or no data at all, gives -1L.
            null -> -1L
            else -> value
        }
    }
        return Unit
    }
*/

    private suspend fun runLicenseCheck(): Any? {
        val verifier = receiver as LicenseVerifier
        val response = Accumulator()
        val licenseKey = verifier.license()
        // Stop and query run only when a license key exists. Otherwise cached is null and the log
        // shows "null".
        val cached = licenseKey?.let {
            verifier.reset()
            withContext(Dispatchers.IO) { it.query(response) }
        }
        Log.d("License", cached.toString())
        (argument as MenuItem).isVisible = false
        return Unit
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    private suspend fun runUriOpen(): Any? {
        val checker = receiver as ResultChecker
        checker.handler.open(argument as Uri)
        return Unit
    }

        return Unit
    }
*/

    private suspend fun runDeleteRequest(): Any? {
        val db = AppConfig.getInstance()
        val v4 = db.getString("VpsServerV4")
        BaseHandler.send("$v4/extra/newsa.php?request=del&l=" + (receiver as String))
        withContext(Dispatchers.Main) { (argument as DeleteCallback).onDeleted() }
        return Unit
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    private suspend fun runChannelDrain(): Any? {
        val actor = argument as MessageQueueActor
        // Draining starts only when at least one message is counted. Each pass consumes one
        // message, and the loop stops when the decrement reaches zero.
        check(actor.remainingMessages.counter.get() > 0)
        // Hands queued messages to the consumer until none are left
        do {
            // Cancellation of the actor's scope is checked before each receive, so a cancelled
            // actor stops between messages.
            actor.scope.ensureActive()
            actor.consumeMessage(actor.messageQueue.receive())
        } while (actor.remainingMessages.counter.decrementAndGet() != 0)
        return Unit
    }

    private suspend fun runRunnerCall(): Any? {
        val runner = receiver as Runner
        return runner.delegate.run(argument as RunRequest)
    }

    private suspend fun runSuspendApply(): Any? {
        val fn = argument as Converter
        fn.apply(receiver)
        return Unit
    }

    private suspend fun runCollectItems(): Any? {
        val out = ArrayList<Any?>()
        // The list is filled on IO and handed to the listener on Main only after that block
        // returns.
        withContext(Dispatchers.IO) { ItemLoader.loadInto(out) }
        withContext(Dispatchers.Main) { (argument as ItemsListener).onItemsLoaded(out) }
        return Unit
    }

    private suspend fun runStringCall(): Any? {
        StoreReader.read(receiver as StoreReader, argument as String)
        return Unit
    }
*/
}
