/*
 * Connects to Google Play Billing, loads the two subscription products and the user's subscription
 * purchases, and publishes the results through ObservableValue fields, with the shared subscribed
 * flag as the main output. The lifecycle owner's onCreate calls initBillingClient, whose setup
 * callback onBillingSetupFinished either queries purchases and product details or, on failure,
 * derives subscribed from stored preferences and schedules a reconnect with growing delays.
 * Product details flow through onProductDetailsResponse into two maps. Purchases arrive either
 * from queryPurchases via onQueryPurchasesResponse or from a finished billing flow via
 * onPurchasesUpdated, and both paths end in processPurchases. Because billingClient is lateinit,
 * initBillingClient must run before any method that touches it.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.alvatia.shipinfo.R
import com.alvatia.shipinfo.ui.MainActivity
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Acts as a lifecycle observer that creates the client in onCreate and closes it in onDestroy. It
 * is also the listener passed to every billing call, so all results come back through its override
 * methods. The response codes compared below are BillingClient.BillingResponseCode values, such as
 * 0 for OK and 7 for ITEM_ALREADY_OWNED.
 */
class BillingLifecycle(val context: FragmentActivity) : BillingClientStateListener, PurchasesUpdatedListener,
    ProductDetailsResponseListener, PurchasesResponseListener, DefaultLifecycleObserver {
    companion object {
        const val TAG = "BillingLifecycle-V6"
        /**
         * Uses double-checked locking on the companion. The first call builds the instance from
         * its activity, and every later call returns that same instance and ignores the activity
         * argument, so the stored context stays the first activity.
         */
        fun getInstance(activity: FragmentActivity): BillingLifecycle =
            instance ?: synchronized(this) { instance ?: BillingLifecycle(activity).also { instance = it } }

        /**
         * Volatile, so a thread that skips the synchronized block still sees a fully published
         * instance.
         */
        @Volatile
        var instance: BillingLifecycle? = null

        /**
         * The subscription IDs requested in queryProductDetails. Its size, 2, is also the count
         * that onProductDetailsResponse expects to find.
         */
        @JvmField val productIds = arrayOf("galasoft.shipinfo.monthly_1", "galasoft.shipinfo.yearly_2")
        /**
         * Shared across instances. It is set from the stored hash check when setup fails, set to
         * true for any non-empty purchase list in processPurchases, and set to false for an empty
         * list or a bad order.
         */
        @JvmField val subscribed: ObservableValue<Boolean> = ObservableValue<Boolean>()
    }

    /**
     * Assigned in initBillingClient and replaced on each reconnect or reset. Reading it before the
     * first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * With a SupervisorJob, one failed coroutine launched here does not cancel the others.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Main-thread handler that runs the delayed reconnects scheduled after a failed setup.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Wait before the next reconnect. It is reset to 1000 on a successful setup and doubled after
     * each failure.
     */
    var retryDelayMs: Long = 1000

    val purchaseFlow = MutableStateFlow<List<Purchase>>(emptyList())
    val productDataSource = purchaseFlow.asStateFlow()

    /**
     * Holds a Map<String, ProductDetails> keyed by product ID once details arrive, or an empty map
     * when the query returned none.
     */
    val productsWithProductDetails = ObservableValue<Any>()
    /**
     * Holds a Map<String, String> from product ID to a formatted price string, filled in
     * onProductDetailsResponse.
     */
    val productsWithOfferToken = ObservableValue<Any>()

    /**
     * Set to QueryStatus.COMPLETED whenever a purchases query answers, whether or not the query
     * succeeded.
     */
    val queryStatus = ObservableValue<QueryStatus>()

    var productDetailsReady = true

    /**
     * Runs on each startConnection result. On OK it resets the backoff and queries purchases and
     * product details. Otherwise it sets subscribed from the stored hash, tells the user, and
     * posts a new initBillingClient call after retryDelayMs.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode == 0) {
            retryDelayMs = 1000L
            queryPurchases()
            queryProductDetails()
            Log.d(TAG, "Billing connected")
        } else {
            // The stored subscription hash must match the MD5 of the device data
            val prefs = PrefsNameProvider.getPreferences(context)
            // Null when nothing was stored. Null can never equal the hex digest, so subscribed
            // becomes false.
            val token = prefs.getString("tsub", null)
            val deviceData = DeviceInfoProvider(context, 0).buildDeviceInfoJson()
            val digest = MessageDigest.getInstance("MD5")
            // Each digest byte becomes two lowercase hex digits, which gives a 32-character string
            // for MD5's 16 bytes.
            val hashKey = digest.digest(deviceData.toByteArray(StandardCharsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
            subscribed.setValue(token == hashKey)
            Log.e(TAG, "Billing setup not completed: $responseCode")
            // Code 3 is BILLING_UNAVAILABLE and gets the update message. The 0 in both calls is
            // the duration, LENGTH_SHORT; in the two-argument overload the duration comes first.
            if (responseCode == 3) {
                showSnackbar(R.string.updateGooglePlay, 0, true)
            } else {
                showSnackbar(0, "Google Play connect: $debugMessage")
            }
            // Reconnecting builds a new client rather than restarting the old one, so
            // billingClient is replaced when this runs.
            val reconnect = Runnable { this.initBillingClient() }
            // The posted wait is the value before doubling, so retries come after 1 s, 2 s, 4 s
            // and so on. After ten failures, 1000 × 2^10 = 1,024,000 ms exceeds the cap, so later
            // waits stay at 900,000 ms.
            handler.postDelayed(reconnect, retryDelayMs)
            // Exponential backoff, capped at 15 minutes
            retryDelayMs = minOf(retryDelayMs * 2, 15 * 60 * 1000L)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    /**
     * Acknowledges one purchase token in up to three attempts. It returns null for a null token
     * and true for OK or ITEM_ALREADY_OWNED. It returns false at once for any code other than
     * ERROR (6) or SERVICE_DISCONNECTED (-1), and also returns false when those two codes persist
     * through all three attempts.
     */
    suspend fun acknowledgePurchase(token: String?): Boolean? {
        for (attempt in 1..3) {
            if (token == null) {
                Log.e(TAG, "Purchase token must be set")
                return null
            }
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
            // Wraps the callback API so the loop can suspend until Play answers. The whole
            // BillingResult is kept, and its responseCode picks the branch below.
            val responseCode = suspendCancellableCoroutine<BillingResult> { continuation ->
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    { continuation.resume(it) }
                )
            }

            when {
                responseCode.responseCode == 0 -> {
                    Log.i("billing-acknowledge", "Acknowledge success - token: $token")
                    return true
                }

                responseCode.responseCode == 7 -> {
                    Log.i("billing-acknowledge", "Token $token is already acknowledged/owned.")
                    return true
                }

                responseCode.responseCode !in listOf(6, -1) -> {
                    Log.e(
                        "billing-acknowledge",
                        "Failed to acknowledge token $token - code: ${responseCode.responseCode}, message: ${responseCode.debugMessage}"
                    )
                    return false
                }

                else -> {
                    // The backoff is 500 × 2^attempt: 1000 ms after the first attempt and 2000 ms
                    // after the second. The third failure does not wait and leaves the loop.
                    val delayMs = 500L * 2.0.pow(attempt).toLong()
                    if (attempt < 3) {
                        Log.w(
                            "billing-acknowledge",
                            "Retrying($attempt) acknowledge for token $token - code: ${responseCode.responseCode}, message: ${responseCode.debugMessage}"
                        )
                        delay(delayMs)
                    }
                }
            }
        }
        Log.w("billing-acknowledge", "Failed to acknowledge after retries - token: $token")
        return false
    }

    /**
     * Builds a fresh client with this object as the purchase listener and with pending one-time
     * purchases enabled, stores it, and starts connecting. The result arrives in
     * onBillingSetupFinished.
     */
    fun initBillingClient() {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        val builder = BillingClientBuilder(context)
        builder.listener = this
        builder.pendingPurchases = ExecutorProvider(20)
        builder.enabled = true
        if (context == null) {
            Logger2.fail("Please provide a valid Context.")
            return
        }
        if (builder.listener == null) {
            Logger2.fail("Please provide a valid listener for purchases updates.")
            return
        }
        val pendingPurchases = builder.pendingPurchases
        if (pendingPurchases == null) {
            Logger2.fail("Pending purchases for one-time products must be supported.")
            return
        }
        val listener = builder.listener
        val client: BillingClientWrapper = if (listener != null) {
            if (builder.useExtendedClient()) {
                ExtendedBillingClient(pendingPurchases, context, listener, builder)
            } else {
                BillingClientWrapper(pendingPurchases, context, listener, builder)
            }
        } else if (builder.useExtendedClient()) {
            ExtendedBillingClient(pendingPurchases, context, builder)
        } else {
            BillingClientWrapper(pendingPurchases, context, builder)
        }
*/
        val client = BillingClient.newBuilder(context).setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
        billingClient = client
        client.startConnection(this)
    }

    fun launchBillingFlow(
        activity: Activity,
        details: ProductDetails,
        useFreeTrial: Boolean
    ): Int {
        // Null for a product without subscription offers. In that case no token is found and the
        // method returns 0 below.
        val offers = details.subscriptionOfferDetails
        var freeTrialToken: String? = null
        var basePlanToken: String? = null
        if (offers != null) {
            // An offer whose offerId contains "free-trial" sets the trial token, and every other
            // offer, including one with a null offerId, sets the base token. Later offers
            // overwrite earlier ones, so the last offer of each kind wins.
            for (offer in offers) {
                val planId = offer.offerId
                val token = offer.offerToken
                if (planId != null && planId.contains("free-trial")) {
                    freeTrialToken = token
                } else {
                    basePlanToken = token
                }
            }
        }

        // A trial is used only when it is asked for and present. Otherwise the base token is used,
        // which is null when every offer was a trial.
        val preferredToken = if (useFreeTrial && freeTrialToken != null) {
            freeTrialToken
        } else {
            basePlanToken
        }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        val paramsItem: ProductOfferParams? = if (preferredToken != null) {
            val builder = ProductDetailsParamsBuilder(4)
            builder.productDetails = details
            val pricingPhase = details.oneTimePurchaseOffer()
            if (pricingPhase != null) {
                pricingPhase.offerToken?.let { builder.offerToken = it }
            }

            if (TextUtils.isEmpty(preferredToken)) {
                Logger2.fail("offerToken can not be empty")
                return 0
            } else {
                builder.offerToken = preferredToken
                if (builder.productDetails == null) {
                    StateFailures.fail("ProductDetails is required for constructing ProductDetailsParams.")
                    return 0
                } else {
                    ProductOfferParams(builder)
                }
            }
*/
        val paramsItem: BillingFlowParams.ProductDetailsParams? = if (preferredToken != null) {
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(preferredToken).build()
        } else {
            null
        }

        // Holds one item, or none when no token was chosen.
        val list = listOfNotNull(paramsItem)
        val empty = list.isEmpty()
        if (!empty) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            var index = 0
            while (index < paramsList.size) {
                paramsList[index] ?: run {
                    Logger2.fail("ProductDetailsParams cannot be null.")
                    return 0
                }
                index++
            }

            val flowParams = BillingCallback(0)
            flowParams.hasPackageName =
                !empty && !paramsList[0].productDetails.json.optString("packageName").isEmpty()
            val isEmpty = TextUtils.isEmpty(null)
            val isEmpty2 = TextUtils.isEmpty(null)
            if (!(isEmpty && isEmpty2) && !TextUtils.isEmpty(null)) {
                Logger2.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                return 0
            } else {
                flowParams.apply {
                    subscriptionUpdateParams = ParamsBuilder(19)
                    extraParams = ArrayList()
                    productDetailsParamsList = ImmutableListUtil.copyOf(paramsList)
                }
*/
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build()
                // This result only says whether the purchase screen opened. The purchase itself is
                // reported later through onPurchasesUpdated.
                val billingResult = billingClient.launchBillingFlow(activity, flowParams)
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                return if (responseCode != 0) {
                    // The billing_errors array must hold at least 11 entries. Codes -3 to -1 map
                    // to indexes 0 to 2 and codes 1 to 8 map to indexes 3 to 10, so code 7 shows
                    // errors[9].
                    val errors = context.resources.getStringArray(R.array.billing_errors)
                    val errorMsg = when (responseCode) {
                        -3 -> errors[0]
                        -2 -> errors[1]
                        -1 -> errors[2]
                        1 -> errors[3]
                        2 -> errors[4]
                        3 -> errors[5]
                        4 -> errors[6]
                        5 -> errors[7]
                        6 -> errors[8]
                        7 -> errors[9]
                        8 -> errors[10]
                        else -> "Unknown error (code $responseCode)"
                    }
                    showSnackbar(0, "$debugMessage $errorMsg")
                    responseCode
                } else {
                    if (useFreeTrial) {
                        // waits for the free-trial task (ShipDataLoader, ft.php): CoroutineScope(Dispatchers.IO).launch(block = LaunchFlowTask(2, null, 0))
                    }
                    responseCode
                }
        } else {
            Log.e(TAG, "Details of the products must be provided.")
            // Returns 0, the same value as a successful launch, when no usable offer token was
            // found.
            return 0
        }
    }

    /**
     * Receives the product details query. On OK with results it rebuilds both maps from scratch
     * and publishes them. An empty OK result publishes an empty details map and leaves the price
     * map as it was, and other codes are only logged.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        val productDetailsList = result.productDetailsList
        if (responseCode == 0) {
            if (productDetailsList.isEmpty()) {
                productsWithProductDetails.setValue(emptyMap<String, ProductDetails>())
                Log.e(
                    TAG,
                    "onProductDetailsResponse: Expected ${productIds.size}, Found null ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console."
                )
                return
            }
            productDetailsReady = true
            val newDetailsMap = HashMap<String, ProductDetails>()
            val newOfferTokensMap = HashMap<String, String>()
            for (productDetails in productDetailsList) {
                // A repeated product ID overwrites the earlier entry, so foundCount counts
                // distinct IDs.
                newDetailsMap[productDetails.productId] = productDetails
                val offers = productDetails.subscriptionOfferDetails
                if (offers != null) {
                    // Free-trial offers are dropped here, and an offer with a null offerId is
                    // kept.
                    val filteredOffers = offers.filter { offer ->
                        val offerId = offer.offerId
                        offerId == null || !offerId.contains("free-trial")
                    }
                    // Takes the last remaining offer and the formatted price of the last entry in
                    // its pricing phase list. When no non-trial offer is left, the stored value is
                    // an empty string.
                    val chosenToken = if (filteredOffers.isNotEmpty()) {
                        filteredOffers.last()
                            .pricingPhases.pricingPhaseList.last().formattedPrice
                    } else {
                        ""
                    }
                    newOfferTokensMap[productDetails.productId] = chosenToken
                }
            }
            val foundCount = newDetailsMap.size
            // Only the count is compared, not which IDs came back.
            if (foundCount == productIds.size) {
                Log.d(TAG, "onProductDetailsResponse: Found $foundCount ProductDetails")
            } else {
                Log.e(
                    TAG,
                    "onProductDetailsResponse: Expected ${productIds.size}, Found $foundCount ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console."
                )
            }
            // This logs the observable before the new map is set below.
            Log.d(TAG, "productsWithProductDetails: $productsWithProductDetails")
            productsWithProductDetails.setValue(newDetailsMap)
            productsWithOfferToken.setValue(newOfferTokensMap)
        } else if (responseCode in arrayOf(4, -2, 8, 1)) {
            Log.d(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
        } else {
            Log.e(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
        }
    }

    /**
     * This runs only if the object has been added as an observer of a lifecycle. Besides
     * resetBillingClient and the setup retry, it is the only place here that creates the client.
     */
    override fun onCreate(owner: LifecycleOwner) {
        initBillingClient()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Reports purchases made through launchBillingFlow. OK with a list shows a long thanks message
     * and processes the list, while OK with null goes to processPurchases, which returns at once.
     * A cancel shows a long message, and developer error and already-owned are only logged. Any
     * other code gets only the first log line.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, productDetailsList: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            0 -> {
                if (productDetailsList == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list")
                    processPurchases(null)
                } else {
                    showSnackbar(R.string.thanks, 1, false)
                    processPurchases(productDetailsList)
                }
            }
            1 -> {
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                showSnackbar(1, "User canceled the purchase")
            }
            5 -> Log.e(   TAG,
                "onPurchasesUpdated: " +
                        "Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The product ID must match and the APK you " +
                        "are using must be signed with release keys."
                    )
            7 -> Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
        }
    }

    /**
     * Runs after queryPurchasesAsync. Even on failure the status becomes COMPLETED and the list is
     * processed, so an empty list from a failed query sets subscribed to false and removes "tsub".
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, productDetailsList: List<Purchase>) {
        if (billingResult.responseCode != 0) {
            val debugMessage = billingResult.debugMessage
            showSnackbar(0, "Query Purchases: $debugMessage")
        }

        queryStatus.setValue(QueryStatus.COMPLETED)
        processPurchases(productDetailsList)
    }

    /**
     * Turns a purchase list into subscription state; null means no change and does nothing.
     * Otherwise the list goes to CoroutineTask in scope, and subscribed is set from whether the
     * list has any entry. Each purchase with both JSON and a signature is then checked through
     * BillingPurchaseVerifier.
     */
    fun processPurchases(purchasesList: List<Purchase>?) {
        Log.d(TAG, "processPurchases: ${purchasesList?.size?.toString() ?: "null"} purchase(s)")
        if (purchasesList == null) {
            Log.d(TAG, "processPurchases: Purchase list has not changed")
            return
        }
        val purchasesTask = CoroutineTask(this, purchasesList, null, 0)
        CoroutineBuilders.launch(scope, null, purchasesTask, 3)
        // These counts are only logged and do not affect subscribed.
        val acknowledgedCount = purchasesList.count { it.isAcknowledged }
        val unacknowledgedCount = purchasesList.size - acknowledgedCount
        Log.d(
            "billing-acknowledge",
            "logAcknowledgementStatus: acknowledged=$acknowledgedCount unacknowledged=$unacknowledgedCount"
        )

        val nonNullList = purchasesList
        // Any purchase counts here, whatever its purchase state or acknowledgment.
        val subbed = !nonNullList.isEmpty()
        subscribed.setValue(subbed)

        // An empty list also clears the stored "tsub" value that onBillingSetupFinished compares
        // when setup fails.
        if (nonNullList.isEmpty()) {
            PrefsNameProvider.getPreferences(context).edit { remove("tsub") }
        }

        for (purchase in nonNullList) {
            val signedData = purchase.originalJson
            val signature = purchase.signature
            // A purchase missing its data or signature is skipped without changing subscribed.
            if (signedData.isEmpty() || signature.isEmpty()) {
                continue
            }
            val verifier = BillingPurchaseVerifier()
            val orderId = purchase.orderId
            // A bad order clears both stored values and sets subscribed to false. Nothing later in
            // this loop sets it back to true.
            if (BillingPurchaseVerifier.isBadOrder(orderId)) {
                Log.d("BAD_ORDER", "Order is wrong")
                PrefsNameProvider.getPreferences(context).edit { remove("tsub") }
                PrefsNameProvider.getPreferences(context).edit { remove("DUMP") }
                subscribed.setValue(false)
                continue
            }
            // When this returns true the purchase needs no further check, and no task is launched.
            val verified = BillingPurchaseVerifier.verifyAndStoreSignature(context, signature)
            if (verified) {
                continue
            }
            Log.d("VERI", "verification started")
            val verificationTask = VerificationTask(context, signedData, signature, verifier, null)
            // Runs in a new IO scope rather than in scope, so it is not tied to this object's
            // SupervisorJob.
            CoroutineScope(Dispatchers.IO).launch(block = verificationTask)
        }
    }

    /**
     * Requests details for every ID in productIds as subscriptions. The answer comes to
     * onProductDetailsResponse.
     */
    fun queryProductDetails() {
        Log.d(TAG, "queryProductDetails")
        val productList = mutableListOf<QueryProductDetailsParams.Product>()

        for (i in 0 until productIds.size) {
            val productId = productIds[i]
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS).build()
            productList.add(product)
        }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        if (productList.isEmpty()) {
            Logger2.fail("Product list cannot be empty.")
            return
        }
        // Every queried product is a subscription
        val typesSet = HashSet<String>()
        for (product in productList) {
            typesSet.add("subs")
        }
        if (typesSet.size > 1) {
            Logger2.fail("All products should be of the same product type.")
        } else {
            queryBuilder.productList = ImmutableListUtil.copyOf(productList)
*/
            Log.d(TAG, "queryProductDetailsAsync")
            val billing = billingClient
            val queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            billing.queryProductDetailsAsync(queryParams, this)
    }

    /**
     * Asks Play for the user's subscription purchases, and the answer comes to
     * onQueryPurchasesResponse. If the client is not ready it also starts a connection, and a
     * successful setup calls this method again.
     */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }
        val billing = billingClient
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        val task = QueryPurchasesTask(billing, this)
        val timeoutResult = BillingClientWrapper.submitWithTimeout(
            task,
            30000L,
            ErrorCallback(billing, 17, this),
            billing.callbackHandler(),
            billing.executorService()
        )
        if (timeoutResult == null) {
            val billingResult = billing.unavailableResult()
            billing.logFailure(25, 9, billingResult)
            onQueryPurchasesResponse(billingResult, EmptyListHolder.EMPTY)
        }
*/
        billing.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), this)
    }

    /**
     * Ends a ready connection, then builds and connects a new client through initBillingClient.
     */
    fun resetBillingClient() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
        initBillingClient()
    }

    /**
     * Only a ready client is closed. The companion instance is not cleared here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * Shows a string resource. When the context is a live MainActivity, ActivityMessageTask runs
     * on the main thread after 600 ms. Otherwise the class name is logged and a Toast shows at
     * once, so duration must be a Toast length such as 0 or 1.
     */
    fun showSnackbar(resId: Int, duration: Int, withAction: Boolean) {
        val handler = Handler(Looper.getMainLooper())
        val currentActivity = context as? MainActivity
        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            val runnable = ActivityMessageTask(currentActivity, resId, withAction, duration)
            handler.postDelayed(runnable, 600L)
        } else {
            try {
                Log.e("Ship Info snack", "Current activity is: ${context.javaClass.simpleName}")
            } catch (e: Exception) {
                Log.e("Ship Info snack", "Error getting class: ")
            }

            Toast.makeText(context, resId, duration).show()
        }
    }

    /**
     * The text version of the overload above. It uses ToastTask after the same 600 ms delay, or a
     * plain Toast when the context is not a live MainActivity. Callers pass the duration first.
     */
    fun showSnackbar(duration: Int, text: String) {
        val handler = Handler(Looper.getMainLooper())

        val currentActivity = context as? MainActivity
        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            val runnable = ToastTask(currentActivity, text, duration)

            handler.postDelayed(runnable, 600)
        } else {
            Log.d("Billing Snack", context.javaClass.name)
            Toast.makeText(context, text, duration).show()
        }

    }
}
