/*
 * One coroutine body serves two jobs. A private constructor stores a kind and four untyped slots,
 * each public constructor fixes the kind and the slot order, and invoke casts the slots back. Both
 * paths run their work on Dispatchers.IO first and then continue on Dispatchers.Main, so the Main
 * step sees what the IO step left in the shared objects.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 0 loads the news feed off the main thread, then publishes the unseen items to the view model. Kind 1 checks a
 * purchase with the server (purch.php), then ShipDataLoader's result step stores the answer and sets `subscribed`.
 */
class VerificationTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 0 slots: first is the config, second the model, third the host activity, fourth the
     * news list.
     */
    constructor(
        config: Accumulator,
        model: ReviewsViewModel,
        host: FragmentActivity,
        news: ArrayList<Any?>,
        completion: Continuation<*>?,
    ) : this(0, config, model, host, news)

    /**
     * Kind 1 slots: first is the context, second the signed data, third the signature, fourth the
     * verifier.
     */
    constructor(
        context: Context,
        signedData: String,
        signature: String,
        verifier: BillingPurchaseVerifier,
        completion: Continuation<*>?,
    ) : this(1, context, signedData, signature, verifier)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            val context = first as Context
            val signature = third as String
            val verifier = fourth as BillingPurchaseVerifier
            withContext(Dispatchers.IO) {
                val response = ServerApiClient().purchase(context, second as String, signature)
                // The && short-circuits, so a null answer sets accepted to false without calling
                // validatePurchaseJson.
                verifier.accepted = response != null && verifier.validatePurchaseJson(1, response)
            }
            withContext(Dispatchers.Main) {
                // Runs only after the IO block has set verifier.accepted, which ShipDataLoader
                // receives through the verifier.
                runBody(this, ShipDataLoader(verifier, context, signature, null, 18))
            }
            // Returns early so that the kind 0 steps below do not run.
            return
        }
        val model = second as ReviewsViewModel
        val news = fourth as ArrayList<Any?>
        withContext(Dispatchers.IO) {
            runBody(this, FleetNewsSyncTask(first as Accumulator, model, third as FragmentActivity, news, null))
        }
        withContext(Dispatchers.Main) {
            // Gets the same model and news list that the IO step used, and works on whatever that
            // step left in them.
            runBody(this, ShipTaskLambda(model, news, null, 20))
        }
    }
}
