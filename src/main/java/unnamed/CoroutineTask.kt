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
        suspend { runTask() }.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)

    /**
     * Task 1 (BillingActivity's acknowledgement of a purchase) is the one callers construct.
     */
    private suspend fun runTask(): Any? = runPurchaseAcknowledge()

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
}
