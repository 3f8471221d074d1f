/*
 * Manages a Google Play Billing connection for subscriptions and turns its results into observable
 * state. The lifecycle drives it: onStart builds a client and connects, and onStop ends the
 * connection. A successful setup queries product details and existing purchases. Those answers
 * come back through the listener callbacks and are published to productDetailsLiveData,
 * offerPricesLiveData, purchaseFlow and the shared purchasesLiveData. A failed setup falls back to
 * comparing a stored preference token and retries with a doubling delay. Purchases that reach the
 * PURCHASED state are stored, and the stored "tsub" preference is cleared when none remain.
 */
package com.alvatia.shipinfo.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.alvatia.shipinfo.R
import com.alvatia.shipinfo.TokenProvider
import com.alvatia.shipinfo.billing.util.BillingResponse
import com.alvatia.shipinfo.snack.SnackBarHelper
import com.alvatia.shipinfo.trial.TrialHelper
import com.alvatia.shipinfo.ui.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import kotlin.math.pow

/**
 * This Lifecycle object creates and maintains the connection to, and data from,
 * the [BillingClient] facilities.
 *
 *
 * A single shared instance of the client is used through [getInstance].
 */
class BillingClientLifecycle(
    private val context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener,
    PurchasesResponseListener {
    /**
     * Set true when setup succeeds and false when the service disconnects; only these two
     * callbacks write it.
     */
    private var connected = false

    // How long before the data source tries to reconnect to Google play
    private var retryDelayMs = 1000L

    /**
     * Bound to the main looper, so reconnect attempts from scheduleReconnect always run on the
     * main thread, whatever thread reported the setup failure.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Replaced by each setupBillingClient call, so onStart, disconnect and the reconnect callback
     * always act on the newest client; any method that touches it before the first onStart throws
     * because the lateinit is unset.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Readable by anyone but only set here; onProductDetailsResponse sets it to true whenever a
     * non-empty product list arrives.
     */
    var ready = true
        private set

    /**
     * Backing state for purchaseFlow; processPurchases replaces the whole list on each update
     * rather than merging.
     */
    private val _purchaseFlow = MutableStateFlow<List<Purchase>>(emptyList())

    /**
     * Purchase data from the API. Use purchases to decide if the user has the capabilities your app allows, what functionality to show in the user interface, and what content to make available.
     */
    val purchaseFlow = _purchaseFlow.asStateFlow()

    /**
     * The product with configuration data and prices from the [com.android.billingclient.api.BillingClient.queryProductDetailsAsync] query
     */
    val productDetailsLiveData = MutableLiveData<Map<String, ProductDetails>>()

    /**
     * The product's formatted price from the [com.android.billingclient.api.BillingClient.queryProductDetailsAsync] query
     */

    val offerPricesLiveData = MutableLiveData<Map<String, String>>()

    /**
     * Result of queryProductDetails; only the OK branch publishes data, and the other codes are
     * just logged at different levels.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val response = BillingResponse(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage
        when {
            response.isOk -> {

                // With the two ids in productIds, the expected count is 2; the check below
                // compares it against distinct product ids.
                val expectedProductDetailsCount = productIds.size
                if (productDetailsList.isNotEmpty()) {
                    ready = true
                    val offerPrices = HashMap<String, String>()
                    val newProductWithProductDetails = HashMap<String, ProductDetails>()
                    // Keyed by productId, so a duplicate entry for the same product overwrites the
                    // earlier one and counts once.
                    productDetailsList.forEach { productDetails ->
                        newProductWithProductDetails[productDetails.productId] = productDetails
                        val subscriptionOffers = productDetails.subscriptionOfferDetails
                        // Products without subscription offers still get a details entry but no
                        // price entry, so offerPrices can hold fewer keys than the details map.
                        if (subscriptionOffers != null) {
                            offerPrices[productDetails.productId] = getFormattedPrice(subscriptionOffers)

                        }
                    }
                    val productDetailsCount = newProductWithProductDetails.size
                    // For example, if only the monthly product comes back, 1 is not equal to 2 and
                    // the Play Console warning is logged instead; the partial map is still posted
                    // either way.
                    if (productDetailsCount == expectedProductDetailsCount) {

                        Log.d(
                            BILLING_TAG,
                            "onProductDetailsResponse: Found $productDetailsCount ProductDetails"
                        )
                    } else {
                        Log.e(
                            BILLING_TAG, "onProductDetailsResponse: " +
                                    "Expected $expectedProductDetailsCount, Found " +
                                    "$productDetailsCount ProductDetails. Check to see " +
                                    "if the products you requested are correctly " +
                                    "published in the Google Play Console."
                        )
                    }
                    Log.d(BILLING_TAG, "productsWithProductDetails: $productDetailsLiveData")
                    // postValue is used because this callback is not guaranteed to be on the main
                    // thread; observers see the value on the main thread later.
                    productDetailsLiveData.postValue(newProductWithProductDetails)

                    offerPricesLiveData.postValue(offerPrices)

                } else {
                    // Observers get an empty map on an empty result, but offerPricesLiveData is
                    // left at its previous value.
                    productDetailsLiveData.postValue(emptyMap())


                    Log.e(
                        BILLING_TAG, "onProductDetailsResponse: " +
                                "Expected $expectedProductDetailsCount, Found " +
                                "null ProductDetails. Check to see " +
                                "if the products you requested are correctly " +
                                "published in the Google Play Console."
                    )
                }
            }

            response.isTerribleFailure -> {
                Log.d(BILLING_TAG, "onProductDetailsResponse: ${response.code} $debugMessage")
            }

            else -> {
                Log.e(BILLING_TAG, "onProductDetailsResponse: ${response.code} $debugMessage")
            }
        }
    }

    /**
     * Only ends a client that is ready; a reconnect already posted to the handler is not cancelled
     * and can reconnect the client later.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * Builds a fresh client on every start, so a stop/start cycle never reuses the ended client.
     */
    override fun onStart(owner: LifecycleOwner) {
        setupBillingClient()
    }


    /*
        Called by BillingLibrary when new purchases are detected; typically in response to a buy flow.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // Only OK and USER_CANCELED reach the user; the other listed codes are logged, and any
        // unlisted code is ignored.
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(BILLING_TAG, "onPurchasesUpdated: $response $debugMessage")
        when (response) {
            BillingResponseCode.OK -> {
                if (list == null) {
                    Log.d(BILLING_TAG, "onPurchasesUpdated: null purchase list")
                    // A null list makes processPurchases return early, so the current purchase
                    // state and preferences stay as they are.
                    processPurchases(null)

                } else {
                    // The thank-you message is shown before the list is processed, so it appears
                    // even when every purchase is still pending.
                    showToast(R.string.thanks, Toast.LENGTH_LONG, false)
                    processPurchases(list)
                }
            }

            BillingResponseCode.USER_CANCELED -> {
                Log.i(
                    BILLING_TAG,
                    "onPurchasesUpdated: User canceled the purchase"
                )
                showSnack(
                    "User canceled the purchase", Toast.LENGTH_LONG,
                    isInfo = true
                )
            }

            BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e(
                    BILLING_TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(
                    BILLING_TAG, "onPurchasesUpdated: The user already owns this item"
                )
            }

            else -> {}
        }
    }

    /**
     * Entry point after startConnection; success resets the backoff and starts both queries, and
     * failure shows a message and schedules another attempt.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode == BillingResponseCode.OK) {
            // Resetting here means that after any success the next failure waits 1 s again, not
            // the last doubled value.
            retryDelayMs = 1000L
            connected = true
            // Both queries run only after a confirmed connection; their results arrive later in
            // onProductDetailsResponse and onQueryPurchasesResponse.
            queryProductDetails()
            queryPurchases()
            Log.d(BILLING_TAG, "Billing connected")
        } else {
            // Without a connection, the subscription flag comes from the stored "tsub" token
            // matching TokenProvider's latest token.
            purchasesLiveData.postValue(isSubscriptionTokenValid())

            Log.e(BILLING_TAG, "Billing setup not completed: $responseCode")
            if (responseCode == BillingResponseCode.BILLING_UNAVAILABLE) {
                showToast(R.string.updateGooglePlay, Toast.LENGTH_SHORT, true)
            } else {
                showSnack("Google Play connect: $debugMessage", Toast.LENGTH_SHORT, true)
            }
            // Every failed setup, including BILLING_UNAVAILABLE, schedules another
            // startConnection, so the retries keep going until a setup succeeds.
            scheduleReconnect()
        }
    }

    /**
     * Launches the purchase flow for the given product. When [isTrial] is set and a
     * free-trial offer exists, that offer is used. Returns the billing response code.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, isTrial: Boolean = false): Int {
        // When several offers fall into the same group, the last one seen wins, because each match
        // overwrites the token.
        var trialOfferToken: String? = null
        var regularOfferToken: String? = null
        productDetails.subscriptionOfferDetails?.forEach { offer ->
            if (offer.offerId?.contains("free-trial") == true) {
                trialOfferToken = offer.offerToken
            } else {
                regularOfferToken = offer.offerToken
            }
        }
        // Example: offers [free-trial, base] with isTrial=true pick the trial token; with
        // isTrial=false, or with no trial offer, the base token is used.
        val offerToken = if (isTrial && trialOfferToken != null) trialOfferToken else regularOfferToken

        // If the product has no offers at all, offerToken is null and the list passed to the flow
        // is empty.
        val productDetailsParamsList = listOfNotNull(
            offerToken?.let {
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(it)
                    .build()
            }
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The result only says whether the purchase screen was launched; the purchase itself is
        // reported later through onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode != BillingResponseCode.OK) {
            showSnack("$debugMessage ${getBillingErrorMessage(responseCode)}", Toast.LENGTH_SHORT, true)
        } else if (isTrial) {
            CoroutineScope(Dispatchers.Main).launch {
                TrialHelper(activity).onTrialStarted()
            }
        }
        return responseCode
    }

    /**
     * Queries the product details of the subscription products.
     */
    fun queryProductDetails() {
        Log.d(BILLING_TAG, "queryProductDetails")



        val params = QueryProductDetailsParams.newBuilder()

        params.setProductList(
            productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
        )


        Log.d(BILLING_TAG, "queryProductDetailsAsync")
        billingClient.queryProductDetailsAsync(params.build(), this)
    }

    /**
     * Query Google Play Billing for existing subscription purchases.
     *
     * The result is delivered to onQueryPurchasesResponse().
     */

    fun queryPurchases() {

        if (!billingClient.isReady) {
            Log.e(BILLING_TAG, "queryPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }


        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), this
        )
    }

    /**
     * Called by the Billing Library with the result of the purchases query
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {

        // A failed query is shown as an info message but still processes the returned list, which
        // may be empty.
        if (billingResult.responseCode != BillingResponseCode.OK) {
            showSnack(
                "Query Purchases: ${billingResult.debugMessage}", Toast.LENGTH_SHORT,
                isInfo = true
            )
        }
        processPurchases(purchasesList)

    }

    /**
     * Logging only; it counts acknowledged and unacknowledged purchases in every state, not just
     * PURCHASED ones.
     */
    fun logAcknowledgementStatus(purchases: List<Purchase>) {
        var ack_yes = 0
        var ack_no = 0
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                ack_yes++
            } else {
                ack_no++
            }
        }
        Log.d(
            BILLING_TAG,
            "logAcknowledgementStatus: acknowledged=$ack_yes unacknowledged=$ack_no"
        )
    }


    /**
     * Publishes the purchases, stores new ones and updates the subscription state.
     */
    fun processPurchases(purchasesList: List<Purchase>?) {
        // Accepts two kinds of input: null means no change, and a list (empty included) replaces
        // the whole purchase state.
        Log.d(BILLING_TAG, "processPurchases: ${purchasesList?.size} purchase(s)")
        if (purchasesList == null) {
            Log.d(BILLING_TAG, "processPurchases: Purchase list has not changed")
            return
        }
        // Emits on the lifecycle's own scope, so purchaseFlow may update after the LiveData and
        // preference work below.
        coroutineScope.launch {
            _purchaseFlow.emit(purchasesList)
        }

        logAcknowledgementStatus(purchasesList)

        // PENDING and other states are published in purchaseFlow but are not stored and do not
        // count as an active subscription.
        val completedPurchases = purchasesList.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        completedPurchases.forEach {
            storeNewPurchase(it)
        }

        // Example: a list with one PENDING purchase posts false and removes "tsub"; one PURCHASED
        // purchase posts true and stores its data.
        purchasesLiveData.postValue(
            completedPurchases.isNotEmpty()
        )

        if (completedPurchases.isEmpty()) {
            clearSubscriptionToken()
        }


    }


    /**
     * Disconnect from Google Play and set up a new billing client
     */
    fun disconnect() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
        setupBillingClient()
    }


    /**
     * Create BillingClient
     * Establish a connection to Google Play
     */
    private fun setupBillingClient() {
        // Each call builds a new client with this object as the purchases listener, and pending
        // purchases enabled, overwriting billingClient.
        Log.e(BILLING_TAG, "Billing. On create")
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // If the new client is already ready, no connection is started, and the subscription flag
        // falls back to the stored-token comparison.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        } else {
            Log.e(BILLING_TAG, "Billing is not ready: ")
            purchasesLiveData.postValue(isSubscriptionTokenValid())
        }
    }



    /**
     * Reads the instance's billingClient when the delayed task runs, so it connects whichever
     * client is current at that moment.
     */
    private fun retryConnection(lifecycle: BillingClientLifecycle) {
        lifecycle.billingClient.startConnection(lifecycle)
    }

    /**
     * Delays run 1 s, 2 s, 4 s up to 512 s; the next doubling, 1,024,000 ms, is capped to 900,000
     * ms, so the eleventh and later retries wait 15 minutes.
     */
    private fun scheduleReconnect() {
        // Retry in case of connection error
        handler.postDelayed({ retryConnection(this) }, retryDelayMs)
        // Double the wait time before the next retry, up to 15 minutes
        retryDelayMs = (retryDelayMs * 2L).coerceAtMost(MAX_RETRY_DELAY_MS)
    }

    /**
     * Calling this from a thread without a Looper throws, because of the non-null assertion on
     * myLooper().
     */
    private fun showToast(id: Int, length: Int, isInfo: Boolean) {
        if (context is MainActivity) {
            // When the context is MainActivity, the resource message becomes a snackbar after 600
            // ms; any other context gets an immediate Toast.
            Handler(Looper.myLooper()!!).postDelayed({
                showSnackInfo(this, id, isInfo, length)
            }, 600)
        } else {
            try {
                Log.e("Ship Info snack", "Current activity is: ${context::class.java.simpleName}")

            } catch (e: Exception) {
                Log.e("Ship Info snack", "Error getting class: ")
            }
            Toast.makeText(context, id, length).show()
        }
    }


    /**
     * Same routing as showToast but for plain text, with the same 600 ms delay and the same need
     * for a Looper on the calling thread.
     */
    private fun showSnack(text: String, length: Int, isInfo: Boolean) {
        val handler = Handler(Looper.myLooper()!!)

        if (context is MainActivity) {
            handler.postDelayed({
                showSnackText(this, text, isInfo, length)
            }, 600)
        } else {
            Log.d("Billing Snack", context::class.java.name)
            Toast.makeText(context, text, length).show()
        }
    }

    /**
     * Takes the first non-trial offer and the first pricing phase of it; the result is an empty
     * string when all offers are free-trial ones.
     */
    fun getFormattedPrice(subscriptionOffers: List<ProductDetails.SubscriptionOfferDetails>): String {
        val subscriptionOfferDetails  =  subscriptionOffers.filter { it.offerId?.contains("free-trial") != true }
        return if (subscriptionOfferDetails.isNotEmpty()) {
            subscriptionOfferDetails.first().pricingPhases.pricingPhaseList.first().formattedPrice
        } else {
            ""
        }
    }

    /**
     * The string array must hold at least 11 entries in this exact order, since indices 0 to 10
     * are looked up directly.
     */
    private fun getBillingErrorMessage(errorCode: Int): String {
        // Retrieve billing error messages from the string resource array
        val resource =
            context.resources.getStringArray(R.array.billing_errors)
        // Return the corresponding error message based on the error code
        return when (errorCode) {
            BillingResponseCode.SERVICE_TIMEOUT -> resource[0]
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> resource[1]
            BillingResponseCode.SERVICE_DISCONNECTED -> resource[2]
            BillingResponseCode.USER_CANCELED -> resource[3]
            BillingResponseCode.SERVICE_UNAVAILABLE -> resource[4]
            BillingResponseCode.BILLING_UNAVAILABLE -> resource[5]
            BillingResponseCode.ITEM_UNAVAILABLE -> resource[6]
            BillingResponseCode.DEVELOPER_ERROR -> resource[7]
            BillingResponseCode.ERROR -> resource[8]
            BillingResponseCode.ITEM_ALREADY_OWNED -> resource[9]
            BillingResponseCode.ITEM_NOT_OWNED -> resource[10]
            // Return a default error message with the error code if no match is found
            else -> "Unknown error (code $errorCode)"
        }
    }

    // This method removes the stored subscription token from the SharedPreferences
    private fun clearSubscriptionToken() {
        // Uses the default SharedPreferences, the same store that isSubscriptionTokenValid reads
        // "tsub" from.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPreferences.edit()
        editor.remove("tsub")
        // Apply the changes to remove the token
        editor.apply()
    }


    // This method stores the new purchase's details if it's not already stored
    private fun storeNewPurchase(purchase: Purchase?) {
        // The guards repeat the PURCHASED filter from processPurchases and also skip purchases
        // with empty JSON or signature.
        if (purchase == null) return

        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (purchase.originalJson.isEmpty()) return
        if (purchase.signature.isEmpty()) return


        // The signature is the key for the duplicate check, so a purchase already stored under the
        // same signature is not written again.
        val subTokenPref = SubscriptionTokenPref()
        if (!subTokenPref.isStored(
                context,
                purchase.signature
            )
        ) {
            subTokenPref.store(
                context,
                purchase.originalJson,
                purchase.signature
            )
        }


    }

    // This method checks if the stored subscription token is valid
    // It retrieves the stored token from SharedPreferences and compares it with the latest token
    private fun isSubscriptionTokenValid(): Boolean {
        // Get the default shared preferences
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Get the stored subscription token
        val tsub = sharedPreferences.getString("tsub", null)
        // Get the latest subscription token
        val tLatest = TokenProvider(context).getLatestToken()
        // Return true if both tokens match
        return tsub == tLatest
    }


    /**
     * Returns true on OK or already-owned, and throws after a non-recoverable error or after the
     * third recoverable one.
     */
    suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // At most three attempts; a code matching none of the four groups leads to the next
        // attempt with no wait.
        for (attempt in 1..3) {
            // Starts from code 500 and is overwritten with the code that the acknowledgement
            // listener receives; the checks below read whatever value it holds.
            var response = BillingResponse(500)
            var billingResult: BillingResult? = null
            billingClient.acknowledgePurchase(params) {
                response = BillingResponse(it.responseCode)
                billingResult = it
            }



            when {
                response.isOk -> {
                    Log.i(
                        BILLING_TAG,
                        "Acknowledge success - token: $purchaseToken"
                    )
                    // Purchase was acknowledged
                    return true
                }

                response.isAlreadyOwned -> {
                    Log.i(
                        BILLING_TAG,
                        "Token $purchaseToken is already owned."
                    )
                    // Purchase was already acknowledged
                    return true
                }

                response.isRecoverableError -> {
                    // Exponential backoff before the next attempt
                    val waitMillis = 2.0.pow(attempt).toLong() * 500L
                    delay(waitMillis)
                    if (attempt < 3) {
                        Log.w(
                            BILLING_TAG,
                            "Retrying($attempt) to acknowledge for token $purchaseToken " +
                                    "- code: ${billingResult!!.responseCode}, " +
                                    "message: ${billingResult!!.debugMessage}"
                        )
                    }
                }


                response.isNonrecoverableError || response.isTerribleFailure -> {
                    // These errors are not retried
                    Log.e(
                        BILLING_TAG,
                        "Failed to acknowledge for token $purchaseToken " +
                                "- code: ${billingResult!!.responseCode}, " +
                                "message: ${billingResult!!.debugMessage}"
                    )
                    // Leaves the loop at once, so the exception below is thrown without further
                    // attempts.
                    break
                }
            }
        }
        // If this line is reached, the purchase could not be acknowledged.
        throw Exception("Failed to acknowledge the purchase!")
    }


    /**
     * Only clears the flag; no reconnect is scheduled here, so the next startConnection comes from
     * queryPurchases, disconnect or onStart.
     */
    override fun onBillingServiceDisconnected() {
        connected = false
    }

    companion object {
        private const val BILLING_TAG = "BillingLifecycle-V6"

        // Maximum reconnect delay: 15 minutes
        private const val MAX_RETRY_DELAY_MS = 1000 * 60 * 15L

        /**
         * Shared by all instances and by the static helpers; true means at least one PURCHASED
         * purchase, or a stored token matching the latest one when offline.
         */
        var purchasesLiveData = MutableLiveData<Boolean>()
            private set
        /**
         * The source of both the product query and the expected count in onProductDetailsResponse;
         * adding an id changes both.
         */
        val productIds = listOf(
            "galasoft.shipinfo.monthly",
            "galasoft.shipinfo.yearly"
        )

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        fun getInstance(activity: Activity): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(activity)
                    .also { INSTANCE = it }
            }

        private fun showSnackInfo(
            lifecycle: BillingClientLifecycle,
            id: Int,
            isInfo: Boolean,
            length: Int
        ) {
            // The cast and the snackbar call share one try, so a context that is not MainActivity,
            // or a failing snackbar, falls back to a Toast.
            try {
                (lifecycle.context as MainActivity).showSnackbar(
                    id, if (isInfo) {
                        SnackBarHelper.SnackType.SNACK_TYPE_INFO
                    } else {
                        SnackBarHelper.SnackType.SNACK_TYPE_NEUTRAL
                    }, 0
                )
            } catch (e: Exception) {
                if (e.message != null) {
                    Log.e("Ship Info snack", "Error: ${e.message}")
                }
                Toast.makeText(lifecycle.context, id, length).show()
            }
        }

        /**
         * Text counterpart of showSnackInfo; it falls back to a Toast on any exception without
         * logging the error.
         */
        private fun showSnackText(
            lifecycle: BillingClientLifecycle,
            text: String,
            isInfo: Boolean,
            length: Int
        ) {
            try {
                (lifecycle.context as MainActivity).showTextSnackbar(
                    text, if (isInfo) {
                        SnackBarHelper.SnackType.SNACK_TYPE_INFO
                    } else {
                        SnackBarHelper.SnackType.SNACK_TYPE_NEUTRAL
                    }, 0
                )
            } catch (e: Exception) {
                Toast.makeText(lifecycle.context, text, length).show()
            }
        }
    }

}
