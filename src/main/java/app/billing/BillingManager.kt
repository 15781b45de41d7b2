/*
 * Connects to Google Play Billing and reconciles what the user owns across Play, an IAP server
 * reached through ApiClient, and a local Room table of SubscriptionStatus rows. At construction
 * the client is built, a collector over the table is started, and the server is asked for the
 * user's subscription; each table emission sets isLifetimePurchasedLiveData, which in turn gates
 * billingReady. launchPurchaseFlow records the chosen product and listener, and Play's answer in
 * onPurchasesUpdated goes either down the lifetime path (acknowledge, then prefs) or through
 * processPendingSku (local save, server registration, table rewrite). Sign-in and server outcomes
 * are published through events, and showPurchaseScreen picks a purchase screen from prefs,
 * country, age rules and trial flags. companion.initialize must run before getInstance.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.common.BillingStateNotifier
import utils.CountdownFormatter
import app.config.AppConfigProvider
import utils.PricingCountries
import app.common.SignatureUtils
import utils.TrackingManager
import app.iap.ApiClient
import app.billing2.ApiResult
import app.billing2.ResultStatus
import app.billing2.UserSubscription
import app.billing2.PurchaseRequest
import app.util.DeviceUtils
import app.billing2.SubscriptionStatus
import prefs.AppPrefs
import logging.AppLogger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonObject
import com.tp.inappbilling.room.BillingDatabase
import com.tp.inappbilling.ui.AbTestingIAPLifetimeActivity
import com.tp.inappbilling.ui.IAPActivity
import com.tp.inappbilling.ui.IAPActivityFreeTrial
import com.tp.inappbilling.ui.IAPLifetimeActivity
import com.tp.inappbilling.ui.IAPSaleOffUSActivity
import com.tp.inappbilling.ui.IapSaleOffActivity
import com.tp.inappbilling.ui.ViewIAPInfoActivity
import com.tp.inappbilling.utils.SingleLiveEvent
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingIAP
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Every BillingClient this class builds registers the instance as its PurchasesUpdatedListener, so
 * Play's purchase results for the whole app arrive in onPurchasesUpdated.
 */
class BillingManager(
    application: Application,
    appId: String,
    appName: String
) : PurchasesUpdatedListener {

    /**
     * Constructor values kept with private setters; nothing in the class reassigns them.
     * application is the context for prefs, the database, sign-in lookups and the client.
     */
    var application: Application = application
        private set
    var appId: String = appId
        private set
    var appName: String = appName
        private set

    /**
     * Work launched here runs off the main thread, which is why LiveData is updated with postValue
     * and listener callbacks are switched to Dispatchers.Main first.
     */
    private val scope = CoroutineScope(Dispatchers.IO + CoroutineName("BillingInApp"))


    /**
     * Filled by queryProductDetails and keyed by productId. launchPurchaseFlow looks here first,
     * so any id found here is bought as a subscription with an offer token.
     */
    var subscriptionMap = MutableLiveData<HashMap<String, ProductDetails>>()
        private set
    /**
     * Holds the details for the single in-app product; launchPurchaseFlow falls back to this map
     * only when the id is not a subscription.
     */
    var inAppMap = MutableLiveData<HashMap<String, ProductDetails>>()
        private set
    /**
     * Set true by any active entitlement row in the table, by an acknowledged lifetime purchase,
     * or by the purchase-event pref, so it means "has any entitlement" and not only the lifetime
     * item. It stays null until first posted, which keeps billingReady false.
     */
    val isLifetimePurchasedLiveData = MutableLiveData<Boolean>()
    /**
     * The same LiveData object under a second name; observers of either one see the same values.
     */
    val lifetimePurchased: MutableLiveData<Boolean> get() = isLifetimePurchasedLiveData
    /**
     * Last list emitted by the table collector, which the merge helpers start from; it stays empty
     * until the first emission, so an early merge writes only the new entries.
     */
    private var subscriptions: List<SubscriptionStatus> = ArrayList()

    /**
     * Posted only as true, once updateBillingReady's three conditions hold; nothing here sets it
     * back to false.
     */
    val billingReady = MutableLiveData<Boolean>()
    // The shared client: the remote config replaces it (ApiClient.createInstance) once it names the server.
    private val itemRepository: ApiClient get() = ApiClient.getInstance(application)
    val loading = MutableLiveData<Boolean>()


    /**
     * Carries sign-in outcomes to the UI: UserNotFound, InvalidAccount, EmailSignedIn,
     * RegisterFailed, Loading and Failure.
     */
    var events: SingleLiveEvent<SignInState> =
        SingleLiveEvent<SignInState>()
        private set
    var purchaseHistory = UserSubscription()
    /**
     * One of "default", "high" or "low", written by applyAgeRules according to which
     * device/country rule matched.
     */
    var ageTier: String = "default"
        private set

    /**
     * lateinit, so isBillingAvailable checks isInitialized before touching it; initBillingClient
     * replaces it only when the old client is CLOSED.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Product id of the flow launched by launchPurchaseFlow; onPurchasesUpdated uses it to choose
     * the lifetime or subscription path. The subscription path clears it after processing, while
     * the lifetime path leaves it set.
     */
    private var userSubscription: String? = null
    /**
     * Set only when launchBillingFlow returns OK and cleared only by clearBuyListener, so it can
     * outlive the purchase it was set for.
     */
    private var listener: BuyResultListener? = null
    /**
     * Email taken from a code-523 server error; showPurchaseScreen posts EmailSignedIn with it
     * instead of opening a screen while no account is signed in. Setting a non-null account or
     * starting loginServer clears it.
     */
    private var userEmail: String? = null
    /**
     * Rebuilt on each showPurchaseScreen call that gets past the billing, lifetime and email
     * checks.
     */
    var trackingIap: TrackingIAP? = null
    var callback: ((Any) -> Unit)? = null


    /**
     * Set from outside; null skips every country-based rule in applyAgeRules and
     * showPurchaseScreen.
     */
    var countryCode: String? = null
    var referrer: String? = null
    /**
     * Written only by applyAgeRules, from whether the matched product has a free trial;
     * showPurchaseScreen reads it to choose the trial screens.
     */
    var freeTrial = false
        private set
    /**
     * When true and the product has more than one offer, launchPurchaseFlow buys with the second
     * offer's token instead of the first.
     */
    var useSecondOffer = false
    var fromBanner: Boolean = false
    /**
     * Worked out at the start of each showPurchaseScreen call and passed to the screens as their
     * sale-off flag.
     */
    private var isShowIAPSaleOff: Boolean = false
    /**
     * Once an age/country rule matches, applyAgeRules returns at once on every later call, so
     * ageTier and freeTrial stay fixed for this instance.
     */
    private var fixedTrial = false
    /**
     * Subscription details from the last successful query; applyProductRules does nothing while it
     * is null.
     */
    private var productDetails: List<ProductDetails>? = null
    /**
     * Posted by updateSignedInAccount and loginServer; processPendingSku and showPurchaseScreen
     * read it to decide whether to prompt for sign-in.
     */
    var signedInAccount = MutableLiveData<GoogleSignInAccount?>()
        private set

    /**
     * Logging and tracking start first, then the last Google account is published, and only then
     * does initBillingClient start the table collector, the server load and the Play connection.
     */
    init {
        AppLogger.init()
        TrackingManager.getInstance()?.initTracking()
        updateSignedInAccount(GoogleSignIn.getLastSignedInAccount(application))
        initBillingClient()
    }


    companion object {
        // Device models that count as high-end for the age-based trial rules
        private const val HIGH_END_DEVICES =
            "moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U"

        // Device models that are never treated as low-end
        private const val NOT_LOW_END_DEVICES =
            "moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U,SM-F721B,CPH2531,SM-F711B,SM-A145R,SM-A528B,CPH2239,ALI-NX1,SM-A546B,SM-S908U,SM-G970F,SM-A235M,22101316G,SM-A037U,Pixel=7,SM-F731B"

        /**
         * Assigned only by initialize; the getter is exposed to Java as instanceOrNull so Java
         * callers can read it without forcing creation.
         */
        var instance: BillingManager? = null
            @JvmName("instanceOrNull") get
            private set
        /**
         * lateinit, so calling getOrCreate before any initialize fails when it reads
         * savedApplication.
         */
        private lateinit var savedApplication: Application
        private lateinit var savedAppId: String
        private lateinit var savedAppName: String
        var isSavedReady = false

        fun getInstance(): BillingManager = getOrCreate()

        /**
         * Rebuilds the instance from the values saved by the last initialize when none exists yet.
         */
        fun getOrCreate(): BillingManager {
            if (instance == null) {
                initialize(savedApplication, savedAppId, savedAppName)
            }
            return instance!!
        }

        /**
         * Always overwrites the saved values but builds an instance only once; it returns true
         * only for that first creation. A later call with another appId changes what getOrCreate
         * would use, yet the live instance keeps its own appId.
         */
        fun initialize(app: Application, appId: String, nameApp: String): Boolean {
            savedApplication = app
            savedAppId = appId
            savedAppName = nameApp
            if (instance == null) {
                instance = BillingManager(app, appId, nameApp)
                return true
            }
            return false
        }
    }


    /**
     * All five subscription ids go out in one request; the result replaces both subscriptionMap
     * and productDetails, so an id Play does not return drops out of both.
     */
    private fun querySubscriptionDetails() {
        val productList = listOf(
            Product.newBuilder()
                .setProductId("com.tp.produce.one_month")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            Product.newBuilder()
                .setProductId("com.tp.produce.one_year")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            Product.newBuilder()
                .setProductId("com.tp.produce.sale.one_year")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            Product.newBuilder()
                .setProductId("com.tp.produce.one_year_1")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            Product.newBuilder()
                .setProductId("com.tp.produce.one_year.2")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        queryProductDetails(true, productList)
    }

    /**
     * Requests the lifetime product alone, as INAPP; the result lands only in inAppMap.
     */
    private fun queryInAppDetails() {
        queryProductDetails(
            false,
            listOf(
                Product.newBuilder()
                    .setProductId("com.tp.produce.lifetime")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        )
    }


    /**
     * Clears the purchase-event pref so the next listenDatabase goes through the table instead of
     * the shortcut, then sends only the first product and token of the purchase. The server result
     * is not read here.
     */
    private fun registerPurchaseToServer(purchase: Purchase) {
        val prefs = AppPrefs.getInstance(application)
        if (prefs.getPurchaseEvent1h() == true) {
            prefs.setPurchaseEvent1h(false)
        }
        scope.launch {
            withContext(Dispatchers.IO) {
                postPurchaseToServer(purchase.products.first(), purchase.purchaseToken)
            }
        }
    }

    /**
     * userId is the AppConfigProvider token, or empty when the application is not one. The request
     * also carries the app signature, package name and the signed-in email, which is null when no
     * one is signed in; the ApiResult is returned for the caller to judge.
     */
    private suspend fun postPurchaseToServer(
        subscriptionId: String,
        purchaseToken: String
    ): ApiResult<SubscriptionStatus> {
        val userId = if (application is AppConfigProvider) {
            (application as AppConfigProvider).getCurrentToken()
        } else ""
        val packageSignature = SignatureUtils.getSignature(application.applicationContext)
        val appPackage = application.packageName
        val request = PurchaseRequest(
            userId,
            appId,
            packageSignature,
            purchaseToken,
            appPackage,
            subscriptionId,
            GoogleSignIn.getLastSignedInAccount(application)?.email
        )
        return itemRepository.registerSubscription(userId, request)
    }

    /**
     * Writes the stored rows back only when markPurchasedSubscriptions actually changed one, and
     * the write is launched, so this returns before it finishes.
     */
    private fun savePurchaseToLocal(purchase: Purchase) {
        if (markPurchasedSubscriptions(purchase)) {
            scope.launch {
                database().subscriptionStatusDao().updateAll(subscriptions)
            }
        }
    }


    /**
     * A non-null account drops the stored error email, so showPurchaseScreen stops offering the
     * EmailSignedIn prompt.
     */
    private fun updateSignedInAccount(account: GoogleSignInAccount?) {
        signedInAccount.postValue(account)
        if (account != null) {
            userEmail = null
        }
    }

    /**
     * Acts only on a PURCHASED lifetime purchase. An unacknowledged one is acknowledged first, and
     * the lifetime LiveData and pref are set only when that call returns OK; a failed
     * acknowledgement leaves both unchanged. An already acknowledged one sets them at once.
     */
    private fun handleLifetimePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val skuName = purchase.products.first()
            if (skuName == "com.tp.produce.lifetime") {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)

                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) { billingResult ->
                        if (isOk(billingResult)) {
                            isLifetimePurchasedLiveData.postValue(true)
                            AppPrefs.getInstance(application).setLifetimePurchased(true)
                        }
                    }
                } else {
                    isLifetimePurchasedLiveData.postValue(true)
                    AppPrefs.getInstance(application).setLifetimePurchased(true)
                }
            }
        }
    }

    /**
     * The path follows the product launched last, not what Play reports. On the lifetime path only
     * the first PURCHASED lifetime entry is handled. On the other path userSubscription is read
     * inside the coroutine, so an update with no launched flow (null) does nothing.
     */
    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        if (userSubscription == "com.tp.produce.lifetime") {
            if (!isOk(p0) || p1 == null) {
                listener?.onError(p0.responseCode, "Purchase not update in google client")
                return
            }
            for (purchase in p1) {
                if (purchase.products.first() == "com.tp.produce.lifetime"
                    && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                ) {
                    handleLifetimePurchase(purchase)
                    registerPurchaseToServer(purchase)
                    return
                }
            }
        } else {
            scope.launch {
                if (userSubscription != null) {
                    processPendingSku(userSubscription!!, p0, p1)
                    userSubscription = null
                }
            }
        }
    }


    /**
     * Example: age group "AGE2534", Build.MODEL found in HIGH_END_DEVICES and a highCountries
     * entry for countryCode with age2534 true gives ageTier "high" and freeTrial from this
     * product. The four age branches differ only in which age flag they read. Each device test is
     * a substring search of the whole joined string.
     */
    private fun applyAgeRules(productDetails: ProductDetails?) {
        if (productDetails == null || fixedTrial) return
        when (AppPrefs.getInstance(application).getAgeGroup()) {
            "AGE1824" -> {
                if (HIGH_END_DEVICES.contains(Build.MODEL)) {
                    for (item in PricingCountries.highCountries()) {
                        if (countryCode == item.countryCode && item.age1824) {
                            fixedTrial = true
                            ageTier = "high"
                            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
                            return
                        }
                    }
                }
                // Every entry of HIGH_END_DEVICES also starts NOT_LOW_END_DEVICES, so a model
                // counted as high-end never reaches the low-country loop.
                if (!NOT_LOW_END_DEVICES.contains(Build.MODEL)) {
                    for (item in PricingCountries.lowCountries()) {
                        if (countryCode == item.countryCode && item.age1824) {
                            fixedTrial = true
                            ageTier = "low"
                            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
                            return
                        }
                    }
                }
            }

            "AGE2534" -> {
                if (HIGH_END_DEVICES.contains(Build.MODEL)) {
                    for (item in PricingCountries.highCountries()) {
                        if (countryCode == item.countryCode && item.age2534) {
                            fixedTrial = true
                            ageTier = "high"
                            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
                            return
                        }
                    }
                }
                if (!NOT_LOW_END_DEVICES.contains(Build.MODEL)) {
                    for (item in PricingCountries.lowCountries()) {
                        if (countryCode == item.countryCode && item.age2534) {
                            fixedTrial = true
                            ageTier = "low"
                            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
                            return
                        }
                    }
                }
            }

            "AGE3544" -> {
                if (HIGH_END_DEVICES.contains(Build.MODEL)) {
                    for (item in PricingCountries.highCountries()) {
                        if (countryCode == item.countryCode && item.age3544) {
                            fixedTrial = true
                            ageTier = "high"
                            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
                            return
                        }
                    }
                }
                if (!NOT_LOW_END_DEVICES.contains(Build.MODEL)) {
                    for (item in PricingCountries.lowCountries()) {
                        if (countryCode == item.countryCode && item.age3544) {
                            fixedTrial = true
                            ageTier = "low"
                            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
                            return
                        }
                    }
                }
            }

            "AGE45" -> {
                if (HIGH_END_DEVICES.contains(Build.MODEL)) {
                    for (item in PricingCountries.highCountries()) {
                        if (countryCode == item.countryCode && item.age45) {
                            fixedTrial = true
                            ageTier = "high"
                            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
                            return
                        }
                    }
                }
                if (!NOT_LOW_END_DEVICES.contains(Build.MODEL)) {
                    for (item in PricingCountries.lowCountries()) {
                        if (countryCode == item.countryCode && item.age45) {
                            fixedTrial = true
                            ageTier = "low"
                            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
                            return
                        }
                    }
                }
            }

        }
        // Reached when no rule matched or the age group is none of the four; only the one_year
        // product resets the tier, so one_year_1 or one_year.2 on its own leaves ageTier and
        // freeTrial as they were.
        if ("com.tp.produce.one_year" == productDetails.productId) {
            ageTier = "default"
            freeTrial = CountdownFormatter.hasFreeTrial(productDetails)
        }
    }


    private suspend fun checkSubFromGoogle() {

        if (!isBillingAvailable()) return

        val result = billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS)
        if (isOk(result.billingResult)
            && result.purchasesList.isNotEmpty()
        ) {
            for (purchase in result.purchasesList) {
                if (purchase.isAcknowledged) {
                    if (isLifetimePurchasedLiveData.value == false)
                        isLifetimePurchasedLiveData.postValue(true)
                    break
                }
            }
        }
        if (isOk(result.billingResult)
            && result.purchasesList.isEmpty()
        ) {
            clearUserSubscription()
        }
    }



    /**
     * All three must hold: not already ready, the entitlement flag has been posted at least once,
     * and the client is connected.
     */
    private fun updateBillingReady() {
        if (billingReady.value != true && isLifetimePurchasedLiveData.value != null && billingClient.isReady) {
            billingReady.postValue(true)
        }
    }

    /**
     * Each stored row's entitlement becomes true only for the purchased sku and false for every
     * other sku, and the token is replaced only on the row whose flag flips. Example: rows
     * [one_month active, one_year inactive] with a one_year purchase give one_month false,
     * one_year true with the new token, and return true. The rows are changed in place.
     */
    private fun markPurchasedSubscriptions(purchase: Purchase): Boolean {
        var updated = false
        subscriptions.forEach { subscriptionStatus ->
            var shouldUpdate = false
            var purchaseToken = subscriptionStatus.purchaseToken

            if (subscriptionStatus.sku == purchase.skus[0]) {
                shouldUpdate = true
                purchaseToken = purchase.purchaseToken
            }

            if (subscriptionStatus.isEntitlementActive != shouldUpdate) {
                subscriptionStatus.isEntitlementActive = shouldUpdate
                subscriptionStatus.purchaseToken = purchaseToken
                updated = true
            }
        }

        return updated
    }


    /**
     * After a successful setup the details queries run only if subscriptions are supported. Owned
     * in-app purchases are restored only when the purchase-event pref is exactly false, so a null
     * pref skips them too. A disconnect is only reported to BillingStateNotifier; reconnecting
     * needs another initBillingClient call.
     */
    private fun connectBillingClient() {
        AppLogger.d("Connect billing client")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(
                billingResult: BillingResult
            ) {
                if (isOk(billingResult) && billingClient.isReady) {
                    AppLogger.d("Connect success")

                    if (!isSubscriptionSupported()) return

                    if (AppPrefs.getInstance(application).getPurchaseEvent1h() == false)
                        queryPurchased()

                    querySubscriptionDetails()
                    queryInAppDetails()
                }
            }


            override fun onBillingServiceDisconnected() {
                AppLogger.d("Disconnected")
                BillingStateNotifier.getInstance()?.onDisconnected()
            }
        })
    }

    /**
     * Any code other than OK, including an unsupported feature, makes connectBillingClient skip
     * the product queries.
     */
    private fun isSubscriptionSupported(): Boolean {
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        return isOk(result)
    }


    /**
     * Public and callable again: the client is rebuilt only when it is CLOSED, but listenDatabase
     * and loadUserSubscription run on every call.
     */
    fun initBillingClient() {

        listenDatabase()
        if (::billingClient.isInitialized) {
            if (billingClient.connectionState == BillingClient.ConnectionState.CLOSED) {
                billingClient = BillingClient.newBuilder(application.applicationContext)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()
            }
        } else {
            billingClient = BillingClient.newBuilder(application.applicationContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        // Runs before the connection is started, so its Google fallback often finds billing not
        // yet ready and reports no purchases.
        loadUserSubscription()

        //Connect to gg play
        if (!billingClient.isReady && billingClient.connectionState != BillingClient.ConnectionState.CONNECTED && billingClient.connectionState != BillingClient.ConnectionState.CONNECTING) {
            // Skipped while the client is ready, connected or still connecting, so repeated calls
            // do not stack connections.
            connectBillingClient()
        }
    }


    /**
     * A true purchase-event pref is taken as an entitlement at once: it is cleared, purchased is
     * stored, and no table collector is started, so subscriptions stays empty. Otherwise the table
     * is collected for as long as the scope lives; an empty table posts false. The empty catch
     * ends collection quietly when the flow fails.
     */
    private fun listenDatabase() {
        val prefs = AppPrefs.getInstance(application)
        if (prefs.getPurchaseEvent1h() == true) {
            prefs.setPurchaseEvent1h(false)
            prefs.setPurchased(true)
            isLifetimePurchasedLiveData.postValue(true)
        } else {
            scope.launch {
                database().subscriptionStatusDao().getAllFlow()
                    .catch { }
                    .collect { list ->
                        subscriptions = list
                        isLifetimePurchasedLiveData.postValue(list.any { it.isEntitlementActive })
                        updateBillingReady()
                    }
            }
        }
    }

    /**
     * Returns the first row getAll gives back, or null for an empty table; which row counts as
     * latest depends on the DAO's ordering.
     */
    suspend fun getLatestSubscription(): SubscriptionStatus? {
        val data = database().subscriptionStatusDao().getAll()
        return data.getOrNull(0)
    }

    private fun database(): BillingDatabase =
        BillingDatabase.getDatabase(application.applicationContext)


    /**
     * True only when the client is ready, the query is OK and Play lists at least one
     * subscription; the merge it starts is written asynchronously, so the table may not reflect it
     * yet when this returns.
     */
    private suspend fun loadSubscriptionFromGoogle(): Boolean {
        if (!isBillingAvailable()) return false
        val result = billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS)
        if (isOk(result.billingResult)
            && result.purchasesList.isNotEmpty()
        ) {
            updateSubscriptionsFromGoogle(result.purchasesList)
            return true
        }
        return false
    }

    /**
     * With no Google purchases, only rows that renew and expire in the future survive; a zero
     * expiry counts as unknown and is dropped. Otherwise only acknowledged purchases become active
     * local rows. Example: current [A renewing, future; B renewing, future] with Google [B
     * acknowledged] gives [A, new B], as the old B row is replaced.
     */
    private fun mergeSubscriptions(
        currentSubs: List<SubscriptionStatus>,
        googleSubs: List<Purchase>
    ): List<SubscriptionStatus> {
        val mergedList = mutableListOf<SubscriptionStatus>()
        if (googleSubs.isEmpty()) {
            mergedList += currentSubs.filter {
                it.willRenew && it.activeUntilMillisec != 0L && it.activeUntilMillisec > System.currentTimeMillis()
            }
        } else {
            val parsedGoogleSubs = googleSubs.filter { it.isAcknowledged }.map {
                SubscriptionStatus(
                    isLocalPurchase = true,
                    sku = it.skus[0],
                    purchaseToken = it.purchaseToken,
                    isEntitlementActive = true,
                )
            }

            parsedGoogleSubs.forEach { googleSub ->
                currentSubs.forEach { currentSub ->
                    // Thêm các phần tử chưa xuất hiện trong googleSubs
                    if (googleSub.sku != currentSub.sku && currentSub.willRenew
                        && currentSub.activeUntilMillisec != 0L && currentSub.activeUntilMillisec > System.currentTimeMillis()
                    ) {
                        mergedList += currentSub
                    }
                }
            }

            mergedList += parsedGoogleSubs
        }

        return mergedList
    }

    /**
     * Example: current [A active, B inactive, C active] and new C give [new C, A]; inactive rows
     * and the old row for the same sku are dropped.
     */
    private fun buildSubscriptionList(
        currentSubs: List<SubscriptionStatus>?,
        newSub: SubscriptionStatus
    ): List<SubscriptionStatus> {
        val mergedList = mutableListOf<SubscriptionStatus>()
        mergedList.add(newSub)
        currentSubs?.forEach { currentSub ->
            if (currentSub.isEntitlementActive && newSub.sku != currentSub.sku) { // keep other owned subscriptions next to the new one
                mergedList.add(currentSub)
            }
        }
        return mergedList
    }

    /**
     * Merges Play purchases into the current rows; the write is launched, and the table collector
     * then refreshes subscriptions and the entitlement flag.
     */
    fun updateSubscriptionsFromGoogle(remoteSubscription: List<Purchase>) {
        val merged = mergeSubscriptions(subscriptions, remoteSubscription)
        scope.launch {
            database().subscriptionStatusDao().updateAll(merged)
        }
    }

    /**
     * Same write path as updateSubscriptionsFromGoogle, but built around one server record via
     * buildSubscriptionList.
     */
    fun updateSubscriptionsFromNetwork(remoteSubscription: SubscriptionStatus) {
        val merged = buildSubscriptionList(subscriptions, remoteSubscription)
        scope.launch {
            database().subscriptionStatusDao().updateAll(merged)
        }
    }

    /**
     * Only an unacknowledged purchase of the launched sku is used; without one the listener gets
     * an error and nothing is stored. This code does not acknowledge the purchase: it saves the
     * row locally, then registers it with the server.
     */
    private suspend fun processPendingSku(
        lastSku: String,
        p0: BillingResult,
        p1: List<Purchase>?
    ) {
        if (!isOk(p0) || p1 == null) {
            withContext(Dispatchers.Main) {
                listener?.onError(p0.responseCode, "Purchase not update in google client")
            }
            return
        }

        val purchase = p1.firstOrNull { s -> s.skus[0] == lastSku && !s.isAcknowledged }
        if (purchase == null) {
            withContext(Dispatchers.Main) {
                listener?.onError(p0.responseCode, "Purchase not update in google client")
            }
            return
        }

        AppLogger.d("PurchaseToken received")
        savePurchaseToLocal(purchase)
        AppPrefs.getInstance(application).setPurchaseEvent1h(false)
        val apiResponse = withContext(Dispatchers.IO) {
            postPurchaseToServer(
                purchase.skus[0],
                purchase.purchaseToken
            )
        }
        // On failure the listener error is launched separately and may arrive after the events
        // below. Only ERROR status is tracked and mapped: codes 521 and 513 wipe the table and
        // post InvalidAccount, and any other code posts RegisterFailed.
        if (apiResponse.status != ResultStatus.SUCCESS) {
            scope.launch {
                withContext(Dispatchers.Main) {
                    listener?.onError(BillingClient.BillingResponseCode.ERROR, "")
                }
            }
            if (apiResponse.status == ResultStatus.ERROR) {
                TrackingManager.getInstance()?.trackPurchaseError(apiResponse.code!!)
                AppLogger.e("Login failed code ${apiResponse.code} ${apiResponse.message}")
                val code = apiResponse.code
                if (code == 521 || code == 513) {
                    clearUserSubscription()
                    events.postValue(SignInState.InvalidAccount())
                } else {
                    events.postValue(SignInState.RegisterFailed())
                }
            }
            return
        }
        // Success rebuilds the table around the server's record before onSuccess; Loading is
        // posted afterwards only when no Google account is signed in.
        val subscriptionFromServer = apiResponse.data!!
        updateSubscriptionsFromNetwork(subscriptionFromServer)
        withContext(Dispatchers.Main) {
            listener?.onSuccess()
        }
        if (signedInAccount.value != null) return
        events.postValue(SignInState.Loading())
    }


    /**
     * Logs the names of two callers from the stack trace, stamps the update time, then asks the
     * server with the token, email (empty if not signed in), device id and model. On failure
     * Play's purchases are tried first, and only when Play has none is the error code acted on.
     */
    fun loadUserSubscription() {
        AppLogger.d(
            "IAPFirebase " + Thread.currentThread().stackTrace[3].methodName + " " +
                    Thread.currentThread().stackTrace[4].methodName
        )
        AppPrefs.getInstance(application).setSubUpdateTime(System.currentTimeMillis())
        scope.launch {
            val userId =
                if (application is AppConfigProvider) ((application as AppConfigProvider).getCurrentToken()) else ""
            val email =
                GoogleSignIn.getLastSignedInAccount(application)?.email
            val response = withContext(Dispatchers.IO) {
                itemRepository.fetchUserPurchases(userId, appId, email ?: "", DeviceUtils.getDeviceId(application), Build.MODEL)
            }
            if (response.status == ResultStatus.SUCCESS) {
                val subscriptionFromServer = response.data!!
                updateSubscriptionsFromNetwork(subscriptionFromServer)
                updateBillingReady()
            } else {
                AppLogger.e("Load User vip error code ${response.code}")
                val hasGoogleSub = loadSubscriptionFromGoogle()
                if (hasGoogleSub) {
                    updateBillingReady()
                } else {
                    // 517 and 512 wipe the table, and 512 also posts UserNotFound. 523 wipes it,
                    // drops the account and prompts with the server's email only if Play still
                    // lists subscriptions. 521 and 513 post InvalidAccount but keep the table, and
                    // other codes do nothing.
                    when (response.code) {
                        517 -> clearUserSubscription()
                        512 -> {
                            clearUserSubscription()
                            events.postValue(SignInState.UserNotFound())
                        }
                        523 -> {
                            clearUserSubscription()
                            updateSignedInAccount(null)
                            val result = billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS)
                            val reponseEmail = response.error
                            if (result.purchasesList.isNotEmpty() && reponseEmail is JsonObject && reponseEmail.has("email")) {
                                val errorEmail = reponseEmail.get("email").asString
                                userEmail = errorEmail
                                AppLogger.e("Error email $errorEmail")
                                events.postValue(SignInState.EmailSignedIn(errorEmail))
                            }
                        }
                        521, 513 -> {
                            events.postValue(SignInState.InvalidAccount())
                        }
                    }
                }
            }
        }
        // Runs straight away, before the launched request finishes, so billingReady changes here
        // only if the other conditions already held.
        updateBillingReady()
    }

    /**
     * runBlocking holds the calling thread until the sign-in request and any fallback finish.
     * Without an account or a non-empty email it returns without doing anything.
     */
    @Throws(InterruptedException::class)
    fun loginServer() {
        runBlocking {
            val userId =
                if (application is AppConfigProvider) ((application as AppConfigProvider).getCurrentToken()) else ""
            val account = GoogleSignIn.getLastSignedInAccount(application) ?: return@runBlocking
            val email = account.email ?: return@runBlocking
            if (email.isEmpty()) return@runBlocking
            userEmail = null
            val response = withContext(Dispatchers.IO) {
                itemRepository.signIn(userId, appId, email, DeviceUtils.getDeviceId(application), Build.MODEL)
            }
            // Unlike loadUserSubscription, success here also publishes the account; any code not
            // listed below, 521 and 513 included, ends as Failure with the server's message.
            if (response.status == ResultStatus.SUCCESS) {
                updateSignedInAccount(account)
                updateSubscriptionsFromNetwork(response.data!!)
                return@runBlocking
            }
            AppLogger.e("Login failed code ${response.code} ${response.message}")
            if (loadSubscriptionFromGoogle()) {
                signedInAccount.postValue(GoogleSignIn.getLastSignedInAccount(application))
                return@runBlocking
            }
            when (response.code) {
                517, 516, 514 -> {
                    signedInAccount.postValue(GoogleSignIn.getLastSignedInAccount(application))
                    clearUserSubscription()
                }
                512 -> {
                    clearUserSubscription()
                    events.postValue(SignInState.UserNotFound())
                }
                523 -> {
                    clearUserSubscription()
                    updateSignedInAccount(null)
                    val result = billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS)
                    val reponseEmail = response.error
                    if (result.purchasesList.isNotEmpty() && reponseEmail is JsonObject && reponseEmail.has("email")) {
                        val errorEmail = reponseEmail.get("email").asString
                        userEmail = errorEmail
                        AppLogger.e("Error email $errorEmail")
                        events.postValue(SignInState.EmailSignedIn(errorEmail))
                    }
                }
                else -> {
                    events.postValue(SignInState.Failure(Throwable(response.message)))
                }
            }
        }
    }


    /**
     * A null details list returns without posting, so the maps keep their earlier values. Only the
     * subscription branch updates productDetails, the list applyProductRules reads.
     */
    private fun queryProductDetails(
        isSubscription: Boolean,
        productList: List<Product>
    ) {
        scope.launch {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            val detailsResult = billingClient.queryProductDetails(params)
            val detailsList = detailsResult.productDetailsList ?: return@launch
            val map = HashMap<String, ProductDetails>()
            detailsList.forEach { map[it.productId] = it }
            if (isSubscription) {
                productDetails = detailsList
                subscriptionMap.postValue(map)
            } else {
                inAppMap.postValue(map)
            }
        }
    }

    /**
     * Passes every owned in-app purchase to handleLifetimePurchase, which ignores anything but a
     * purchased lifetime item, so the lifetime flag can be restored without asking the server.
     */
    private fun queryPurchased() {
        scope.launch {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchases.forEach { handleLifetimePurchase(it) }
                }
            }
        }
    }


    /**
     * Example: a subscription id whose product has two offers and useSecondOffer true is bought
     * with offer 1's token; with one offer, offer 0 is used. An id found in neither map returns 4
     * without calling the listener.
     */
    fun launchPurchaseFlow(
        activity: Activity,
        productId: String,
        onBuyResultListener: BuyResultListener
    ): Int {
        val productDetailsParamsList = if (subscriptionMap.value?.get(productId) != null) {
            val p: ProductDetails =
                subscriptionMap.value!![productId]!!
            var offerToken = p.subscriptionOfferDetails?.get(0)?.offerToken
            if (subscriptionMap.value!![productId]?.subscriptionOfferDetails != null
                && useSecondOffer && subscriptionMap.value!![productId]?.subscriptionOfferDetails!!.size > 1
            ) {
                offerToken = p.subscriptionOfferDetails?.get(1)?.offerToken
            }
            listOf(
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(p)
                    .setOfferToken(offerToken.toString())
                    .build()
            )
        } else {
            inAppMap.value?.get(productId)?.let { p ->
                listOf(
                    BillingFlowParams.ProductDetailsParams
                        .newBuilder()
                        .setProductDetails(p)
                        .build()
                )
            }
        }
        // Reached with an empty list, for example when the detail maps have not loaded yet.
        if (productDetailsParamsList.isNullOrEmpty()) return 4
        val params = BillingFlowParams
            .newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val result = billingClient.launchBillingFlow(activity, params)
        val responseCode = result.responseCode
        // Only a launch that returns OK stores the listener and product id, so onPurchasesUpdated
        // can route the result; any other code goes to onError at once and is returned.
        if (isOk(result)) {
            this@BillingManager.listener = onBuyResultListener
            onBuyResultListener.onStart()
            userSubscription = productId
        } else onBuyResultListener.onError(result.responseCode, "")
        return responseCode
    }




    /**
     * Returns true once a purchase screen has been started. It returns false when billing is
     * unavailable, when an entitlement is already held (showing the info screen only if
     * sourceOpen), or when the email prompt is posted instead. The checks run in a fixed order,
     * and the first screen started ends the call.
     */
    fun showPurchaseScreen(
        context: Context,
        sourceOpen: Boolean,
        sourceSuggest: Boolean,
        fromIAP: FromIAP,
        referral: String? = null,
        isFromBannerScreen: Boolean = false,
    ): Boolean {
        this.referrer = referral
        this.fromBanner = isFromBannerScreen
        this.isShowIAPSaleOff = !isFromBannerScreen && CountdownFormatter.isSaleOffEnabled(context)
        // Only these four entry points can open the trial screen directly.
        val isFreeTrial =
            fromIAP == FromIAP.DETAIL_BANNER_FREE_TRIAL || fromIAP == FromIAP.BACK_DETAIL_FREE_TRIAL
                    || fromIAP == FromIAP.BANNER_PROFILE_FREE_TRIAL || fromIAP == FromIAP.BANNER_PREMIUM_FREE_TRIAL

        // Counted before any other check, so opens that end in a toast or a prompt are counted
        // too; banner opens are not counted.
        if (!isFromBannerScreen) AppPrefs.getInstance(context)
            .setIapOpenCount((AppPrefs.getInstance(context).getIapOpenCount() ?: 0) + 1)
        if (!isBillingAvailable()) {
            Toast.makeText(
                context, "Google Billing is not available on this device", Toast.LENGTH_LONG
            ).show()
            return false
        }
        if (isLifetimePurchased) {
            if (sourceOpen)
                context.startActivity(ViewIAPInfoActivity.getStartIntent(context))
            return false
        }

        if (signedInAccount.value == null
            && !userEmail.isNullOrEmpty()
        ) {
            events.postValue(SignInState.EmailSignedIn(userEmail!!))
        } else {
            trackingIap = TrackingIAP().apply { setFromUi(fromIAP) }
            trackingIap?.setAbTest(StatusType.NOK)

            // Must run before the freeTrial checks below, since it is what sets freeTrial and
            // ageTier.
            applyProductRules()

            // This branch also opens the sale-off window but, unlike the one below, does not check
            // isFromBannerScreen, and it returns before any sale-off screen can be chosen.
            if (freeTrial && isFreeTrial) {
                context.startActivity(
                    IAPActivityFreeTrial.getStartIntent(
                        context, sourceOpen, sourceSuggest, false, true
                    )
                )
                val prefs = AppPrefs.getInstance(context)
                if (prefs.getSaleOffShown() == false && prefs.getSaleOffStartTime() != null) {
                    // Example: a start time 25,000 ms ago gives diff 25, inside the 40-second
                    // window; 45,000 ms gives 45, outside it.
                    val time = System.currentTimeMillis() - prefs.getSaleOffStartTime()!!
                    val diff = time / 1000
                    if (diff < 40 && CountdownFormatter.canShowSaleOff(context)) {
                        prefs.setSaleOffShown(false)
                        prefs.setSaleOffActive(true)
                        context.sendBroadcast(Intent("sale_off_in_app"))
                    }
                }
                return true
            }

            var saleOff = false

            if (!isFromBannerScreen) {
                val prefs = AppPrefs.getInstance(context)
                if (prefs.getSaleOffShown() == false && prefs.getSaleOffStartTime() != null) {
                    val time = System.currentTimeMillis() - prefs.getSaleOffStartTime()!!
                    val diff = time / 1000
                    if (diff < 40 && CountdownFormatter.canShowSaleOff(context)) {
                        prefs.setSaleOffShown(false)
                        prefs.setSaleOffActive(true)
                        context.sendBroadcast(Intent("sale_off_in_app"))
                        saleOff = true
                    }
                }
            }

            if (!sourceOpen) {
                val prefs = AppPrefs.getInstance(context)
                if (prefs.getShowSaleOffCountdown() == true && !isFromBannerScreen) {
                    CountdownFormatter.startSaleOffCountdown(context)
                }
            }

            // && binds tighter than ||, so this reads (saleOff && enabled) || (running &&
            // enabled).
            if (saleOff && AppPrefs.getInstance(context).getSaleOffEnabled() == true ||
                AppPrefs.getInstance(context).getSaleOffRunning() == true &&
                AppPrefs.getInstance(context).getSaleOffEnabled() == true
            ) {
                context.startActivity(IapSaleOffActivity.getStartIntent(context))
                return true
            }
            // The A/B lifetime screen also needs a lifetime country, freeTrial true and no running
            // sale-off.
            if (AppPrefs.getInstance(context).getAbTestingEnabled() == true && countryCode != null
            ) {
                if (CountdownFormatter.isLifetimeCountry(countryCode!!) && freeTrial) {
                    // value 2 selects the A/B lifetime screen
                    val isShowAbTestLifetimeUI =
                        AppPrefs.getInstance(context).getAbTestingInApp() == 2
                    if (isShowAbTestLifetimeUI && AppPrefs.getInstance(context).getSaleOffRunning() != true) {
                        context.startActivity(
                            AbTestingIAPLifetimeActivity.getStartIntent(
                                context,
                                showFlag = isShowIAPSaleOff
                            )
                        )
                        return true
                    }
                }
            }
            // US users get the US sale-off screen whenever a sale-off has just opened or is
            // running, even if sale-off is not enabled in prefs.
            if (saleOff && "US" == countryCode ||
                AppPrefs.getInstance(context).getSaleOffRunning() == true
                && "US" == countryCode
            ) {
                context.startActivity(
                    IAPSaleOffUSActivity.getStartIntent(
                        context, showButton = sourceOpen, isShowTwoButton = sourceSuggest
                    )
                )
                return true
            }
            // The sale-off flag reaches the lifetime screen only when freeTrial is also true.
            if (countryCode != null && CountdownFormatter.isLifetimeCountry(countryCode!!)) {
                context.startActivity(
                    IAPLifetimeActivity.getStartIntent(
                        context,
                        sourceOpen,
                        sourceSuggest,
                        false,
                        freeTrial && isShowIAPSaleOff
                    )
                )
                return true
            }
            // Fallback: the trial screen when the rules granted a trial, otherwise the plain
            // purchase screen.
            if (freeTrial) {
                context.startActivity(
                    IAPActivityFreeTrial.getStartIntent(
                        context, sourceOpen, sourceSuggest, false, isShowIAPSaleOff
                    )
                )
            } else {
                context.startActivity(
                    IAPActivity.getStartIntent(context, sourceOpen, sourceSuggest)
                )
            }
            return true
        }
        // Reached only through the email prompt branch.
        return false
    }

    /**
     * Runs applyAgeRules on the three yearly products in the order Play returned them; after the
     * first match fixedTrial turns the later calls into no-ops.
     */
    fun applyProductRules() {
        val list = productDetails ?: return
        for (product in list) {
            when (product.productId) {
                "com.tp.produce.one_year", "com.tp.produce.one_year_1", "com.tp.produce.one_year.2" -> {
                    applyAgeRules(productDetails = product)
                }
            }
        }
    }

    /**
     * The reload is launched before the account is cleared, and it reads the email from
     * GoogleSignIn, not from signedInAccount, so clearing the LiveData does not change what it
     * sends.
     */
    fun logout() {
        loadUserSubscription()
        updateSignedInAccount(null)
    }

    /**
     * Call when the screen that passed the listener goes away; nothing else here releases it.
     */
    fun clearBuyListener() {
        listener = null
    }

    /**
     * The cancel request carries an empty token and product id. On success the server record gets
     * cancelReason "3" and is merged into the table; either callback is posted on Main.
     */
    fun cancelSubscription(hasSuccess: () -> Unit, hasFail: () -> Unit) {
        scope.launch {
            val userId = if (application is AppConfigProvider) {
                (application as AppConfigProvider).getCurrentToken()
            } else ""
            val request = PurchaseRequest(
                userId,
                appId,
                SignatureUtils.getSignature(application.applicationContext),
                "",
                application.packageName,
                "",
                GoogleSignIn.getLastSignedInAccount(application)?.email
            )
            val response = itemRepository.cancelSubscription(userId, request)
            if (response.status == ResultStatus.SUCCESS) {
                val subscription = response.data!!
                subscription.cancelReason = "3"
                updateSubscriptionsFromNetwork(subscription)
                CoroutineScope(Dispatchers.Main).launch { hasSuccess() }
            } else {
                CoroutineScope(Dispatchers.Main).launch { hasFail() }
            }
        }
    }

    /**
     * False both before the client exists and while it is disconnected, so it is safe to call from
     * init paths.
     */
    fun isBillingAvailable(): Boolean =
        ::billingClient.isInitialized && billingClient.isReady

    /**
     * With no signed-in account or email it returns without calling onDone at all.
     */
    fun checkUserExist(onDone: (Boolean) -> Unit) {
        scope.launch {
            val userId =
                if (application is AppConfigProvider) ((application as AppConfigProvider).getCurrentToken()) else ""
            val account = GoogleSignIn.getLastSignedInAccount(application) ?: return@launch
            val email = account.email ?: return@launch
            val response = itemRepository.checkUSer(
                userId, appId, email, SignatureUtils.getSignature(application)
            )
            withContext(Dispatchers.Main) {
                onDone(response.status == ResultStatus.SUCCESS)
            }
        }
    }

    /**
     * The delete is launched; the table collector then posts false to the entitlement flag.
     */
    fun clearUserSubscription() {
        scope.launch {
            database().subscriptionStatusDao().deleteAll()
        }
    }

    /**
     * Like checkUserExist, neither callback runs when no account or email is available; local rows
     * are not removed here.
     */
    fun deleteAccount(onSuccess: () -> Unit, onError: () -> Unit) {
        scope.launch {
            val userId =
                if (application is AppConfigProvider) ((application as AppConfigProvider).getCurrentToken()) else ""
            val account = GoogleSignIn.getLastSignedInAccount(application) ?: return@launch
            val email = account.email ?: return@launch
            val response = itemRepository.deleteAccount(
                userId, appId, email, SignatureUtils.getSignature(application)
            )
            withContext(Dispatchers.Main) {
                if (response.status == ResultStatus.SUCCESS) onSuccess() else onError()
            }
        }
    }

    /**
     * A missing data field yields an empty UserSubscription, so onDone always receives a value
     * once the request completes.
     */
    fun fetchPurchaseHistory(onDone: (UserSubscription) -> Unit) {
        scope.launch {
            val userId =
                if (application is AppConfigProvider) ((application as AppConfigProvider).getCurrentToken()) else ""
            val account = GoogleSignIn.getLastSignedInAccount(application) ?: return@launch
            val email = account.email ?: return@launch
            val response = itemRepository.fetchPurchaseHistory(
                userId, appId, email, SignatureUtils.getSignature(application)
            )
            withContext(Dispatchers.Main) {
                onDone(response.data ?: UserSubscription())
            }
        }
    }

    /**
     * False while the flag is still null; reads .value, which lags behind a pending postValue.
     */
    val isLifetimePurchased: Boolean get() = isLifetimePurchasedLiveData.value == true

    /** The subscription record the IAP server last sent (SubscriptionStatus.fromSubscription reports it). */
    var userSubscriptionState: UserSubscription? = null
        private set

    /**
     * Stores the record as given; nothing in this class reads it back.
     */
    fun setState(userSubscription: UserSubscription) {
        userSubscriptionState = userSubscription
    }

    private fun isOk(result: BillingResult): Boolean = result.isOk()

    /**
     * onStart follows a successful launch, onError carries a response code and a message (empty or
     * a fixed text), and onSuccess follows server registration. The lifetime path calls onError on
     * failure but never onSuccess.
     */
    interface BuyResultListener {
        fun onSuccess()

        fun onError(p0: Int, p1: String)

        fun onStart()
    }
}

/**
 * Treats only the OK code as success; every other response code, including item already owned,
 * counts as a failure.
 */
internal fun BillingResult.isOk(): Boolean = responseCode == BillingClient.BillingResponseCode.OK
