// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (no Play Store here).
// It connects at once and answers product queries from the store listing below (the products and prices a Play
// Console would hold for this app). It answers unpaid: a purchase flow ends USER_CANCELED and nothing is owned,
// unless a test's own call setTestPurchaseApproved(true) lets the next flows buy; what is bought is then owned
// (for this process) until clearTestPurchases().
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.Executors

class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener?,
) {

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
        const val NETWORK_ERROR = 12
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object FeatureType {
        const val SUBSCRIPTIONS = "subscriptions"
        const val SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate"
        const val PRODUCT_DETAILS = "fff"
    }

    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTING = 1
        const val CONNECTED = 2
        const val CLOSED = 3
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases = false
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = apply { pendingPurchases = true }
        fun build(): BillingClient {
            require(pendingPurchases) { "Support for pending purchases must be enabled." }
            requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            return BillingClient(context.applicationContext ?: context, listener)
        }
    }

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    var connectionState: Int = ConnectionState.DISCONNECTED
        private set

    val isReady: Boolean get() = connectionState == ConnectionState.CONNECTED

    /**
     * Reports OK on the next main-looper turn without contacting any service; a call made while
     * already connected answers at once, on the caller's thread.
     */
    fun startConnection(stateListener: BillingClientStateListener) {
        if (isReady) {
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK))
            return
        }
        connectionState = ConnectionState.CONNECTING
        main.post {
            if (connectionState == ConnectionState.CLOSED) return@post
            connectionState = ConnectionState.CONNECTED
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    /**
     * Gives a fixed answer from the three listed feature names while connected, rather than asking
     * Play whether the device supports the feature.
     */
    fun isFeatureSupported(feature: String): BillingResult = when {
        !isReady -> result(BillingResponseCode.SERVICE_DISCONNECTED)
        feature == FeatureType.SUBSCRIPTIONS || feature == FeatureType.SUBSCRIPTIONS_UPDATE ||
            feature == FeatureType.PRODUCT_DETAILS -> result(BillingResponseCode.OK)
        else -> result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, responseListener: ProductDetailsResponseListener) {
        if (!isReady) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), ArrayList())
            return
        }
        // Products come only from the fixed storeListing, and this listener runs on the worker
        // thread, not on the main thread as with the real client.
        worker.execute {
            val found = params.productList.mapNotNull { p ->
                storeListing[p.productId]?.takeIf { it.productType == p.productType }
            }
            responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), ArrayList(found))
        }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, responseListener: PurchasesResponseListener) {
        queryPurchasesAsync(params.productType, responseListener)
    }

    @Deprecated("Use queryPurchasesAsync(QueryPurchasesParams, PurchasesResponseListener)")
    fun queryPurchasesAsync(productType: String, responseListener: PurchasesResponseListener) {
        if (!isReady) {
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), ArrayList())
            return
        }
        worker.execute {
            val list = synchronized(owned) {
                owned.filter { storeListing[it.products.first()]?.productType == productType }
            }
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ArrayList(list))
        }
    }

    /** Shows the purchase sheet; the buyer's answer comes to the PurchasesUpdatedListener. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        // Only the first product is used; the activity and the offer token are ignored and no
        // purchase sheet is shown.
        val details = params.productDetailsParamsList.first().productDetails
        if (storeListing[details.productId] == null) return result(BillingResponseCode.ITEM_UNAVAILABLE)
        val alreadyOwned = synchronized(owned) { owned.any { it.products.first() == details.productId } }
        if (alreadyOwned) return result(BillingResponseCode.ITEM_ALREADY_OWNED)
        main.post {
            if (!testPurchaseApproved) {
                listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null)
                return@post
            }
            val purchase = Purchase(
                products = listOf(details.productId),
                purchaseToken = UUID.randomUUID().toString(),
                orderId = "GPA." + UUID.randomUUID().toString().take(19),
                purchaseTime = System.currentTimeMillis(),
                purchaseState = Purchase.PurchaseState.PURCHASED,
                isAcknowledged = false,
                isAutoRenewing = details.productType == ProductType.SUBS,
                packageName = context.packageName,
            )
            synchronized(owned) { owned.add(purchase) }
            listener?.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
        }
        return result(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, responseListener: AcknowledgePurchaseResponseListener) {
        if (!isReady) {
            responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED))
            return
        }
        // Only sets isAcknowledged on the in-memory purchase; nothing reaches a server, so the
        // acknowledgement ends with the process.
        worker.execute {
            val purchase = synchronized(owned) { owned.firstOrNull { it.purchaseToken == params.purchaseToken } }
            if (purchase == null) {
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))
            } else {
                purchase.isAcknowledged = true
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
            }
        }
    }

    private fun result(code: Int, message: String = "") = BillingResult(code, message)

    companion object {
        private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "billing-stand-in").apply { isDaemon = true } }
        // Shared by every client instance in the process, unlike real purchases, which belong to
        // the user's account and outlive the app.
        private val owned = ArrayList<Purchase>()

        @Volatile
        private var testPurchaseApproved = false

        /** For tests only: when true, the following purchase flows buy instead of ending USER_CANCELED. */
        @JvmStatic
        fun setTestPurchaseApproved(approved: Boolean) {
            testPurchaseApproved = approved
        }

        /** For tests only: forgets what the test bought. */
        @JvmStatic
        fun clearTestPurchases() {
            synchronized(owned) { owned.clear() }
        }

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        private fun subscription(id: String, title: String, period: String, micros: Long,
                                 trialDays: Int = 0, saleMicros: Long = 0): ProductDetails {
            val base = ProductDetails.PricingPhase(micros, "USD", period, 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)
            val offers = ArrayList<ProductDetails.SubscriptionOfferDetails>()
            val plan = id.substringAfterLast('.').replace('_', '-')
            val firstPhases = if (trialDays > 0)
                listOf(ProductDetails.PricingPhase(0, "USD", "P${trialDays}D", 1, ProductDetails.RecurrenceMode.FINITE_RECURRING), base)
            else listOf(base)
            offers += ProductDetails.SubscriptionOfferDetails(plan, if (trialDays > 0) "free-trial" else null,
                "$id:$plan:0", ProductDetails.PricingPhases(firstPhases))
            if (saleMicros > 0) {
                offers += ProductDetails.SubscriptionOfferDetails(plan, "sale-off", "$id:$plan:1",
                    ProductDetails.PricingPhases(listOf(
                        ProductDetails.PricingPhase(saleMicros, "USD", period, 1, ProductDetails.RecurrenceMode.FINITE_RECURRING), base)))
            }
            return ProductDetails(id, ProductType.SUBS, "$title (Ringtones)", title, title, offers, null)
        }

        /** The products of this app as the Play Console would list them. */
        private val storeListing: Map<String, ProductDetails> = listOf(
            subscription("com.tp.produce.one_month", "VIP 1 month", "P1M", 2_990_000),
            subscription("com.tp.produce.one_year", "VIP 1 year", "P1Y", 19_990_000, trialDays = 3),
            subscription("com.tp.produce.sale.one_year", "VIP 1 year sale", "P1Y", 9_990_000),
            subscription("com.tp.produce.one_year_1", "VIP 1 year", "P1Y", 24_990_000, trialDays = 3),
            subscription("com.tp.produce.one_year.2", "VIP 1 year", "P1Y", 14_990_000, trialDays = 3),
            ProductDetails("com.tp.produce.lifetime", ProductType.INAPP, "VIP lifetime (Ringtones)", "VIP lifetime",
                "VIP lifetime", null, ProductDetails.OneTimePurchaseOfferDetails(49_990_000, "USD")),
        ).associateBy { it.productId }
    }
}
