/*
 * Holds the shared logic for in-app purchase screens: it watches the billing manager's
 * subscription and one-time product maps, picks which yearly product to offer, and starts the
 * purchase for the plan the user picked. Subclasses supply the binding, the skuType change
 * callback and the UI hooks (normal or sale layout, countdown text); this base only decides which
 * hook to call and when. The selected plan lives in the observable skuType, which the purchase
 * handler reads. Lifecycle calls run a sale countdown timer, toggle the loading controller, and on
 * destroy may schedule a notification and reset shared billing and tracking state.
 */
package com.tp.inappbilling.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.tp.tracking.event.PackType
import com.tp.tracking.event.StatusType
import utils.AgeRules
import utils.CountdownFormatter
import utils.IapFirebaseAnalyticHelper
import utils.TextSizeSpan
import utils.TrackingManager
import prefs.AppPrefs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * VB is the subclass's data-binding type; binding is declared here but never assigned in this
 * class.
 */
abstract class BaseIAPActivity<VB : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: VB

    lateinit var loadingController: LoadingController
    /**
     * Copied from the stored sale flag once in onCreate; only the purchase handler reads it, and
     * only when the selected plan is YEARLY.
     */
    var isSaleOff = false
    /**
     * Passed to trackExit on back press; set true once a purchase attempt has failed or been
     * cancelled, and cleared at the start of each new attempt.
     */
    var recordedEventIap = false
    /**
     * When true, onDestroy stores the current time as the last notify time and schedules a
     * notification, regardless of the other notify conditions.
     */
    var scheduleNotifyInApp = false
    /**
     * Starts as YEARLY; subclasses change it when the user picks a plan, and the purchase handler
     * maps it to a product id.
     */
    var skuType: ObservableField<SkuType>
    var yearSaleOffSkuDetail: ProductDetails? = null
    /**
     * Reset and chosen again each time the subscription map emits; the product id it ends up
     * holding also decides which yearly id is bought.
     */
    var yearSkuDetail: ProductDetails? = null
    var monthSkuDetail: ProductDetails? = null
    var lifeTimeSkuDetail: ProductDetails? = null
    var countDownTimer: CountDownTimer? = null
    var timeUseIAP: Long = 0
    /**
     * Nullable Boolean because the extras may be missing, so callers compare it with == true.
     */
    val fromUser by lazy {
        intent.extras?.getBoolean(INTENT_FROM_USER, false)
    }
    val isShowInviteFreeTrial by lazy { intent.extras?.getBoolean(SHOW_FREE_TRIAL, false) }
    val isShowInviteVipThreeDay by lazy { intent.extras?.getBoolean(SHOW_INVITE_VIP_THREE_DAY, false) }

    enum class SkuType {
        MONTHLY, YEARLY, LIFETIME, YEAR_TRIAL
    }

    /**
     * Must be overridden with a non-null callback, because initEvent dereferences it with !!
     * during onCreate.
     */
    open val typeChangeListener: Observable.OnPropertyChangedCallback? = null

    companion object {
        const val INTENT_FROM_USER = "from_user"
        const val SHOW_FREE_TRIAL = "show_free_trial"
        const val SHOW_INVITE_VIP_THREE_DAY = "show_invite_vip_three_day"
    }

    private var iapFirebaseAnalyticHelper: IapFirebaseAnalyticHelper?

    init {
        skuType = ObservableField(SkuType.YEARLY)
        iapFirebaseAnalyticHelper = IapFirebaseAnalyticHelper.getInstance()
    }

    /**
     * Starts as soon as the instance is built, not in onCreate; after 5 seconds it marks the sale
     * as shown unless the screen was opened by the user. onDestroy cancels it, so leaving within 5
     * seconds leaves the flag unchanged.
     */
    private val countDownViewVip = MainScope().launch {
        if (fromUser == true) return@launch
        delay(5000)
        AppPrefs.getInstance(this@BaseIAPActivity).saleOffShown = true
    }

    private fun initSubscriptionListener() {
        // LiveData observers bound to this activity's lifecycle, so they stop on destroy and
        // deliver the latest maps again when the screen becomes active.
        BillingManager.getOrCreate().subscriptionMap.observe(this, Observer {
            monthSkuDetail = it["com.tp.produce.one_month"]
            getYearSkuByUser(it)
            yearSaleOffSkuDetail = it["com.tp.produce.sale.one_year"]


            // Uses the stored sale flag at delivery time rather than isSaleOff, so the layout
            // follows the preference as it stands when data arrives.
            showSubscribePackInfo(AppPrefs.getInstance(this).saleOff == true)
        })
        BillingManager.getOrCreate().inAppMap.observe(this, Observer {
            lifeTimeSkuDetail = it["com.tp.produce.lifetime"]
            showSubscribePackInfo(AppPrefs.getInstance(this).saleOff == true)
        })
    }

    /**
     * Chooses the yearly product from the stored age group, the device model and the billing
     * country. For each of the four age groups the check is the same, only the age-range test on
     * the rule differs. The result may be null when the map lacks the chosen id; the fallback at
     * the end then applies.
     */
    private fun getYearSkuByUser(map: HashMap<String, ProductDetails>) {
        // Cleared first so a choice made for an earlier map never outlives a new emission.
        yearSkuDetail = null
        AppPrefs.getInstance(this).ageGroup?.let {
            when (it) {
                "AGE1824" -> {
                    // A substring test on the comma-joined text, so the model matches if its name
                    // occurs anywhere in it. A model in this shorter list also occurs in the
                    // longer list below, so the second branch never runs for it.
                    if ("moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U".contains(Build.MODEL)) {
                        AgeRules.apply {
                            // Every rule is checked and each match assigns the same id, so one
                            // matching rule is enough; if none match, yearSkuDetail stays null.
                            ruleList.forEach { rule ->
                                if (BillingManager.getOrCreate().countryCode == rule.country && rule.contains18to24()) {
                                    yearSkuDetail = map["com.tp.produce.one_year_1"]
                                }
                            }
                        }
                    }
                    // Runs only for models absent from the longer list; models in the longer list
                    // but not the shorter one match neither branch and get the default yearly
                    // product.
                    if (!"moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U,SM-F721B,CPH2531,SM-F711B,SM-A145R,SM-A528B,CPH2239,ALI-NX1,SM-A546B,SM-S908U,SM-G970F,SM-A235M,22101316G,SM-A037U,Pixel=7,SM-F731B".contains(Build.MODEL)) {
                        AgeRules.ruleArray.forEach { rule ->
                            if (BillingManager.getOrCreate().countryCode == rule.country && rule.contains18to24()) {
                                yearSkuDetail = map["com.tp.produce.one_year.2"]
                            }
                        }
                    }
                }
                "AGE2534" -> {
                    if ("moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U".contains(Build.MODEL)) {
                        AgeRules.apply {
                            ruleList.forEach { rule ->
                                if (BillingManager.getOrCreate().countryCode == rule.country && rule.contains25to34()) {
                                    yearSkuDetail = map["com.tp.produce.one_year_1"]
                                }
                            }
                        }
                    }
                    if (!"moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U,SM-F721B,CPH2531,SM-F711B,SM-A145R,SM-A528B,CPH2239,ALI-NX1,SM-A546B,SM-S908U,SM-G970F,SM-A235M,22101316G,SM-A037U,Pixel=7,SM-F731B".contains(Build.MODEL)) {
                        AgeRules.ruleArray.forEach { rule ->
                            if (BillingManager.getOrCreate().countryCode == rule.country && rule.contains25to34()) {
                                yearSkuDetail = map["com.tp.produce.one_year.2"]
                            }
                        }
                    }
                }
                "AGE3544" -> {
                    if ("moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U".contains(Build.MODEL)) {
                        AgeRules.apply {
                            ruleList.forEach { rule ->
                                if (BillingManager.getOrCreate().countryCode == rule.country && rule.contains35to44()) {
                                    yearSkuDetail = map["com.tp.produce.one_year_1"]
                                }
                            }
                        }
                    }
                    if (!"moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U,SM-F721B,CPH2531,SM-F711B,SM-A145R,SM-A528B,CPH2239,ALI-NX1,SM-A546B,SM-S908U,SM-G970F,SM-A235M,22101316G,SM-A037U,Pixel=7,SM-F731B".contains(Build.MODEL)) {
                        AgeRules.ruleArray.forEach { rule ->
                            if (BillingManager.getOrCreate().countryCode == rule.country && rule.contains35to44()) {
                                yearSkuDetail = map["com.tp.produce.one_year.2"]
                            }
                        }
                    }
                }
                "AGE45" -> {
                    if ("moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U".contains(Build.MODEL)) {
                        AgeRules.apply {
                            ruleList.forEach { rule ->
                                if (BillingManager.getOrCreate().countryCode == rule.country && rule.contains45plus()) {
                                    yearSkuDetail = map["com.tp.produce.one_year_1"]
                                }
                            }
                        }
                    }
                    if (!"moto=g=play=-=2023,SM-S928B,SM-A156U,SM-A146U,moto=g=stylus=(2023),SM-S918B,SM-S928U,moto=g=5G=-=2023,SM-A047F,SM-A037U,moto=g=stylus=5G=-=2023,SM-A515F,SM-A546E,motorola=razr=2023,moto=g=stylus=5G,SM-S908B,Pixel=7=Pro,SM-S908U,SM-F721U,SM-F731U,SM-F721B,CPH2531,SM-F711B,SM-A145R,SM-A528B,CPH2239,ALI-NX1,SM-A546B,SM-S908U,SM-G970F,SM-A235M,22101316G,SM-A037U,Pixel=7,SM-F731B".contains(Build.MODEL)) {
                        AgeRules.ruleArray.forEach { rule ->
                            if (BillingManager.getOrCreate().countryCode == rule.country && rule.contains45plus()) {
                                yearSkuDetail = map["com.tp.produce.one_year.2"]
                            }
                        }
                    }
                }
            }
        }
        // Example: age group "AGE2534", model in the shorter list, but no rule in ruleList has the
        // billing country with contains25to34() true; nothing is assigned, so the plain yearly
        // product is used. A null age group also lands here.
        if (yearSkuDetail == null) {
            yearSkuDetail = map["com.tp.produce.one_year"]
        }
    }

    /**
     * Cancels the ticking timer and drops the reference so resumeCountDown can start a fresh one.
     */
    private fun pauseCountDown() {
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
    }

    open fun initEvent() {
        // notifyChange fires the callback at once, so the subclass can draw the initially selected
        // plan before any product data arrives.
        skuType.addOnPropertyChangedCallback(typeChangeListener!!)
        skuType.notifyChange()
    }

    override fun onBackPressed() {
        // Reports leaving the screen together with whether a failed or cancelled purchase was
        // already recorded.
        TrackingManager.getInstance()?.trackExit(BillingManager.getOrCreate().trackingIap, recordedEventIap)
        super.onBackPressed()
    }

    /**
     * Maps the selected plan to a product id, records the pack type on the shared tracking object,
     * and starts the billing flow with a listener that reports the result and closes the screen.
     */
    protected fun onClickBtnStartTrail() {
        recordedEventIap = false
        loadingController.show()
        BillingManager.getOrCreate().apply {
            useSecondOffer = false
            trackingIap?.registerStatus = StatusType.OK
            var sku = "com.tp.produce.one_year"
            // Branches are tried in order, so the sale product is chosen only when the plan is
            // YEARLY and the sale flag is on. Example: YEARLY with isSaleOff true buys the sale
            // yearly id with useSecondOffer false; with isSaleOff false it falls to else and sets
            // useSecondOffer true.
            when {
                skuType.get() == SkuType.MONTHLY -> {
                    trackingIap?.packType = PackType.MONTH
                    sku = "com.tp.produce.one_month"
                }
                skuType.get() == SkuType.LIFETIME -> {
                    trackingIap?.packType = PackType.LIFE_TIME
                    sku = "com.tp.produce.lifetime"
                }
                skuType.get() == SkuType.YEAR_TRIAL -> {
                    trackingIap?.packType = PackType.YEAR_TRIAL
                    // Only the two alternate yearly ids replace the default; a null detail or the
                    // plain yearly id keeps the default id set above.
                    when (yearSkuDetail?.productId) {
                        "com.tp.produce.one_year_1" -> {
                            sku = "com.tp.produce.one_year_1"
                        }
                        "com.tp.produce.one_year.2" -> {
                            sku = "com.tp.produce.one_year.2"
                        }
                    }
                }
                isSaleOff -> {
                    trackingIap?.packType = PackType.YEAR_OFF
                    sku = "com.tp.produce.sale.one_year"
                }
                else -> {
                    useSecondOffer = true
                    trackingIap?.packType = PackType.YEAR
                    when (yearSkuDetail?.productId) {
                        "com.tp.produce.one_year_1" -> {
                            sku = "com.tp.produce.one_year_1"
                        }
                        "com.tp.produce.one_year.2" -> {
                            sku = "com.tp.produce.one_year.2"
                        }
                    }
                }
            }
            // The listener hides the loading view on both success and error; onStart does nothing.
            launchPurchaseFlow(this@BaseIAPActivity, sku, object : BillingManager.BuyResultListener {
                override fun onSuccess() {
                    loadingController.hide()
                    iapFirebaseAnalyticHelper?.logEvent("e0_iap_purchase_success")

                    BillingManager.getOrCreate().apply {
                        trackingIap?.buyStatus = StatusType.OK
                        // Saves the bought pack type before the event is sent and the screen
                        // closes.
                        AppPrefs.getInstance(this@BaseIAPActivity).purchasedPackType = trackingIap?.packType?.value
                        TrackingManager.getInstance()?.sendIapEvent(trackingIap)
                    }
                    finish()
                }

                override fun onError(responseCode: Int, message: String) {
                    // Marks the attempt as recorded so a later back press reports it through
                    // trackExit.
                    recordedEventIap = true
                    BillingManager.getOrCreate().apply {
                        trackingIap?.buyStatus = StatusType.NOK
                        trackingIap?.errorCode = responseCode
                        TrackingManager.getInstance()?.sendIapEvent(trackingIap)
                        loadingController.hide()

                        // A user cancel keeps the screen open for another try; any other error
                        // closes it.
                        if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                            finish()
                        }
                    }
                }

                override fun onStart() {
                }

            })
        }
    }

    /**
     * Order matters: the loading controller and sale flag must exist before initEvent fires the
     * plan callback, and the observers are attached afterwards so their data reaches an already
     * wired UI.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw under the status bar, which is made transparent on the next line.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        loadingController = LoadingController(this)
        timeUseIAP = System.currentTimeMillis()
        isSaleOff = AppPrefs.getInstance(this).saleOff == true
        BillingManager.getOrCreate().trackingIap?.saleOff = if (isSaleOff) StatusType.OK else StatusType.NOK
        initEvent()
        initSubscriptionListener()
        showUINoel()

        // Switched off while this screen is open and switched back on in onDestroy.
        CountdownFormatter.setCountdownActive(false)
    }


    open fun showUINoel() {
    }

    override fun onDestroy() {
        CountdownFormatter.setCountdownActive(true)
        // Schedules a notification when the screen came from the user or in-app notify is on, but
        // only if isSavedReady is false.
        if ((fromUser == true) || AppPrefs.getInstance(this).isNotifyInApp() == true) {
            if (!BillingManager.isSavedReady) {
                AppPrefs.getInstance(this).lastNotifyTime = System.currentTimeMillis()
                CountdownFormatter.scheduleNotification(this)
            }
        }
        if (scheduleNotifyInApp) {
            AppPrefs.getInstance(this).lastNotifyTime = System.currentTimeMillis()
            CountdownFormatter.scheduleNotification(this)
        }

        super.onDestroy()
        countDownViewVip.cancel()
        loadingController.enable(false)
        typeChangeListener?.let { skuType.removeOnPropertyChangedCallback(it) }

        // The shared tracking object survives only when isSavedReady is set; the flag is then
        // cleared so the next screen starts from false.
        if (!BillingManager.isSavedReady) {
            BillingManager.getOrCreate().trackingIap = null
        }
        BillingManager.isSavedReady = false
        // Drops the purchase listener held by the shared billing manager, since that listener
        // refers to this activity.
        BillingManager.getOrCreate().clearBuyListener()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the screen is hidden; onResume rebuilds it from the stored end
        // time.
        pauseCountDown()
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled here after onStop disabled it, and disabled for good in onDestroy.
        loadingController.enable(true)
        resumeCountDown()
    }

    override fun onStop() {
        super.onStop()
        loadingController.enable(false)
    }

    /**
     * Starts a one-second ticking timer only when the stored sale flag is on and an end time
     * exists; each tick hands the remaining milliseconds to setTextCountDownSale.
     */
    open fun resumeCountDown() {
        val endTime = CountdownFormatter.getSaleEndTime(this)
        if (AppPrefs.getInstance(this).saleOff == true && endTime != null) {
            val timeInMillis = System.currentTimeMillis()
            // Computed from the wall clock on each resume, so time spent paused is not lost.
            // Example: end time 90,000 ms ahead gives a 90 s timer with about 90 ticks.
            val count = endTime - timeInMillis
            val countDown = object : CountDownTimer(count, 1000) {

                override fun onFinish() {
                }

                override fun onTick(millisUntilFinished: Long) {
                    setTextCountDownSale(millisUntilFinished)
                }
            }
            countDown.start()
            countDownTimer = countDown
        }
    }

    open fun setTextCountDownSale(timeRemaining: Long) {

    }

    /**
     * Builds "<appName> PRO⭐" with the part after the name coloured yellow.
     */
    fun setTextHeader(): String {
        val bottomTextString = BillingManager.getOrCreate().appName
        val spannable = SpannableString("$bottomTextString PRO⭐")
        spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffdd40")),
                bottomTextString.length,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The start index skips the name, the space and "PRO": for an app name of length 3 it is 3
        // + 3 + 1 = 7, which covers only the star.
        spannable.setSpan(RelativeSizeSpan(.5f), bottomTextString.length + "PRO".length + 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(TextSizeSpan(20f), bottomTextString.length + "PRO".length + 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable.toString()
    }

    open fun showNormalUI() {
        //ToDo override
    }

    @SuppressLint("SetTextI18n")
    open fun showSaleOffUI() {
        //ToDo override
    }

    /**
     * Called from both product observers, so it may run twice per screen as each map arrives.
     */
    open fun showSubscribePackInfo(saleOff: Boolean) {
        if (saleOff) {
            showSaleOffUI()
        } else
            showNormalUI()
    }

    open fun showContainerIAP() {

    }
}
