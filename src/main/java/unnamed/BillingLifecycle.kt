package unnamed

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.edit
import com.android.billingclient.api.Purchase
import com.alvatia.shipinfo.R
import com.alvatia.shipinfo.ui.MainActivity
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.HashMap
import java.util.HashSet
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingLifecycle(val context: HostActivity2) : BillingStateListener,
    LifecycleListener2 {
    companion object {
        const val TAG = "BillingLifecycle-V6"
        val lock = LockHolder(18)

        @Volatile
        var instance: BillingLifecycle? = null

        val productIds = arrayOf("galasoft.shipinfo.monthly_1", "galasoft.shipinfo.yearly_2")
        val subscribed: ObservableValue<Boolean> = ObservableValue<Boolean>()
    }

    lateinit var billingClient: BillingClientWrapper
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val handler = Handler(Looper.getMainLooper())
    var retryDelayMs: Long = 1000

    val purchaseFlow = MutableStateFlow<List<Purchase>>(emptyList())
    val productDataSource = purchaseFlow.asStateFlow()

    val productsWithProductDetails = ObservableValue<Any>()
    val productsWithOfferToken = ObservableValue<Any>()

    val queryStatus = ObservableValue<QueryStatus>()

    var productDetailsReady = true

    override fun onBillingSetupFinished(billingResult: ResponseCode) {
        val responseCode = billingResult.code
        val debugMessage = billingResult.message
        if (responseCode == 0) {
            retryDelayMs = 1000L
            queryPurchases()
            queryProductDetails()
            Log.d(TAG, "Billing connected")
        } else {
            // The stored subscription hash must match the MD5 of the device data
            val prefs = Prefs.get(context)
            val token = prefs.getString("tsub", null)
            val deviceData = DeviceInfoProvider(context, 0).buildDeviceInfoJson()
            val digest = MessageDigest.getInstance("MD5")
            val hashKey = digest.digest(deviceData.toByteArray(StandardCharsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
            subscribed.setValue(token == hashKey)
            Log.e(TAG, "Billing setup not completed: $responseCode")
            if (responseCode == 3) {
                showSnackbar(R.string.updateGooglePlay, 0, true)
            } else {
                showSnackbar(0, "Google Play connect: $debugMessage")
            }
            val reconnect = Runnable { this.initBillingClient() }
            handler.postDelayed(reconnect, retryDelayMs)
            // Exponential backoff, capped at 15 minutes
            retryDelayMs = minOf(retryDelayMs * 2, 15 * 60 * 1000L)
        }
    }

    suspend fun acknowledgePurchase(token: String?): Boolean? {
        for (attempt in 1..3) {
            if (token == null) {
                Logger2.fail("Purchase token must be set")
                return null
            }
            val acknowledgePurchaseParams = AcknowledgeParams(2)
            acknowledgePurchaseParams.purchaseToken = token
            val responseCode = suspendCancellableCoroutine<ResponseCode> { continuation ->
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    ContinuationListener(3, continuation)
                )
            }

            when {
                responseCode.code == 0 -> {
                    Log.i("billing-acknowledge", "Acknowledge success - token: $token")
                    return true
                }

                responseCode.code == 7 -> {
                    Log.i("billing-acknowledge", "Token $token is already acknowledged/owned.")
                    return true
                }

                responseCode.code !in listOf(6, -1) -> {
                    Log.e(
                        "billing-acknowledge",
                        "Failed to acknowledge token $token - code: ${responseCode.code}, message: ${responseCode.message}"
                    )
                    return false
                }

                else -> {
                    val delayMs = 500L * 2.0.pow(attempt).toLong()
                    if (attempt < 3) {
                        Log.w(
                            "billing-acknowledge",
                            "Retrying($attempt) acknowledge for token $token - code: ${responseCode.code}, message: ${responseCode.message}"
                        )
                        delay(delayMs)
                    }
                }
            }
        }
        Log.w("billing-acknowledge", "Failed to acknowledge after retries - token: $token")
        return false
    }

    fun initBillingClient() {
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
        billingClient = client
        client.startConnection(this)
    }

    fun launchBillingFlow(
        activity: HostActivity2,
        details: ProductDetailsInfo,
        useFreeTrial: Boolean
    ): Int {
        val offers = details.offerDetails
        var freeTrialToken: String? = null
        var basePlanToken: String? = null
        if (offers != null) {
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

        val preferredToken = if (useFreeTrial && freeTrialToken != null) {
            freeTrialToken
        } else {
            basePlanToken
        }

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
        } else {
            null
        }

        val list = listOfNotNull(paramsItem)
        val paramsList = ArrayList(list)
        val empty = paramsList.isEmpty()
        if (!empty) {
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
                val billingResult = billingClient.launchBillingFlow(activity, flowParams)
                val responseCode = billingResult.code
                val debugMessage = billingResult.message
                return if (responseCode != 0) {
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
                        CoroutineScope(Dispatchers.IO).launch(block = LaunchFlowTask(2, null, 0))
                    }
                    responseCode
                }
            }
        } else {
            Logger2.fail("Details of the products must be provided.")
            return 0
        }
    }

    fun onProductDetailsResponse(billingResult: ResponseCode, result: ContinuationListener) {
        val responseCode = billingResult.code
        val debugMessage = billingResult.message
        val productDetailsList = result.value as List<ProductDetailsInfo>
        if (responseCode == 0) {
            if (productDetailsList.isEmpty()) {
                productsWithProductDetails.setValue(emptyMap<String, ProductDetailsInfo>())
                Log.e(
                    TAG,
                    "onProductDetailsResponse: Expected ${productIds.size}, Found null ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console."
                )
                return
            }
            productDetailsReady = true
            val newDetailsMap = HashMap<String, ProductDetailsInfo>()
            val newOfferTokensMap = HashMap<String, String>()
            for (productDetails in productDetailsList) {
                newDetailsMap[productDetails.productId] = productDetails
                val offers = productDetails.offerDetails
                if (offers != null) {
                    val filteredOffers = offers.filter { offer ->
                        val offerId = offer.offerId
                        offerId == null || !offerId.contains("free-trial")
                    }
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
            if (foundCount == productIds.size) {
                Log.d(TAG, "onProductDetailsResponse: Found $foundCount ProductDetails")
            } else {
                Log.e(
                    TAG,
                    "onProductDetailsResponse: Expected ${productIds.size}, Found $foundCount ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console."
                )
            }
            Log.d(TAG, "productsWithProductDetails: $productsWithProductDetails")
            productsWithProductDetails.setValue(newDetailsMap)
            productsWithOfferToken.setValue(newOfferTokensMap)
        } else if (responseCode in arrayOf(4, -2, 8, 1)) {
            Log.d(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
        } else {
            Log.e(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
        }
    }

    override fun onCreate(owner: LifecycleOwner2) {
        initBillingClient()
    }

    override fun onStart() {
    }

    fun onPurchasesUpdated(billingResult: ResponseCode, productDetailsList: List<Purchase>?) {
        val responseCode = billingResult.code
        val debugMessage = billingResult.message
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

    fun onQueryPurchasesResponse(billingResult: ResponseCode, productDetailsList: List<Purchase>) {
        if (billingResult.code != 0) {
            val debugMessage = billingResult.message
            showSnackbar(0, "Query Purchases: $debugMessage")
        }

        queryStatus.setValue(QueryStatus.COMPLETED)
        processPurchases(productDetailsList)
    }

    fun processPurchases(purchasesList: List<Purchase>?) {
        Log.d(TAG, "processPurchases: ${purchasesList?.size?.toString() ?: "null"} purchase(s)")
        if (purchasesList == null) {
            Log.d(TAG, "processPurchases: Purchase list has not changed")
            return
        }
        val purchasesTask = CoroutineTask(this, purchasesList, null, 0)
        scope.launch(block = purchasesTask)
        val acknowledgedCount = purchasesList.count { it.isAcknowledged }
        val unacknowledgedCount = purchasesList.size - acknowledgedCount
        Log.d(
            "billing-acknowledge",
            "logAcknowledgementStatus: acknowledged=$acknowledgedCount unacknowledged=$unacknowledgedCount"
        )

        val nonNullList = purchasesList
        val subbed = !nonNullList.isEmpty()
        subscribed.setValue(subbed)

        if (nonNullList.isEmpty()) {
            Prefs.get(context).edit { remove("tsub") }
        }

        for (purchase in nonNullList) {
            val signedData = purchase.originalJson
            val signature = purchase.signature
            if (signedData.isEmpty() || signature.isEmpty()) {
                continue
            }
            val verifier = BillingPurchaseVerifier()
            val orderId = purchase.orderId
            if (BillingPurchaseVerifier.isBadOrder(orderId)) {
                Log.d("BAD_ORDER", "Order is wrong")
                Prefs.get(context).edit { remove("tsub") }
                Prefs.get(context).edit { remove("DUMP") }
                subscribed.setValue(false)
                continue
            }
            val verified = BillingPurchaseVerifier.verifyAndStoreSignature(context, signature)
            if (verified) {
                continue
            }
            Log.d("VERI", "verification started")
            val verificationTask = VerificationTask(context, signedData, signature, verifier, null)
            CoroutineScope(Dispatchers.IO).launch(block = verificationTask)
        }
    }

    fun queryProductDetails() {
        Log.d(TAG, "queryProductDetails")
        val queryBuilder = QueryBuilder(15, false)
        val productList = mutableListOf<ProductItem>()

        for (i in 0 until productIds.size) {
            val productId = productIds[i]
            val productQuery = ProductQueryBuilder()
            productQuery.productId = productId
            if (productId == null) {
                Logger2.fail("Product id must be provided.")
                return
            }
            val product = ProductItem(productQuery)
            productList.add(product)
        }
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
            Log.d(TAG, "queryProductDetailsAsync")
            val billing = billingClient
            val params = queryBuilder.productList ?: run {
                Logger2.fail("Product list must be set to a non empty list.")
                return
            }
            val queryParams = PresenterHost()
            queryParams.productList = params
            billing.queryProductDetailsAsync(queryParams, this)
        }
    }

    fun queryPurchases() {
        if (!billingClient.forceReady && !billingClient.isConnected()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }
        val billing = billingClient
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
    }

    fun resetBillingClient() {
        if (billingClient.forceReady || billingClient.isConnected()) {
            billingClient.endConnection()
        }
        initBillingClient()
    }

    override fun onDestroy(owner: LifecycleOwner2) {
        if (billingClient.forceReady || billingClient.isConnected()) {
            billingClient.endConnection()
        }
    }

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
