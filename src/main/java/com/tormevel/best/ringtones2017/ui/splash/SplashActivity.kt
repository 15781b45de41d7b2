/*
 * Runs the launch screen: it asks for ad consent, starts the Mobile Ads SDK once, preloads a
 * splash interstitial and a native ad, then hands off to intro, age or welcome-back fragments
 * before MainActivity opens. The launch intent is parsed first into a search key, a notification
 * action and an app to open. These are kept in fields and passed as extras when MainActivity
 * starts. Two polling loops wait up to about nine seconds for the remote config flag set by the
 * view model callback, and the ads path also waits for AppSession's fetching flag. EventBus
 * delivers StartMainActivityEvent and LoadedHolder, so registering in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.tormevel.best.ringtones2017.ui.splash

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.databinding.ActivitySplashBinding
import com.tormevel.best.ringtones2017.ui.intro.AgeFragment
import com.tormevel.best.ringtones2017.ui.intro.IntroFragment
import com.tormevel.best.ringtones2017.ui.intro.IntroWelcomeBackFragment
import com.tormevel.best.ringtones2017.ui.intro.WelcomeBackFragment
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import app.common.CommonUtils
import consent.AnalyticsHelper
import app.core.AppSession
import app.core.ReferrerHelper
import app.homepage.InitConfigUseCase
import app.homepage.LoadRemoteConfigUseCase
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.metrics.MetricsLoggerHelper
import app.model.LoadedHolder
import model.StartMainActivityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.prefs.AppPreferencesHelper
import prefs.AppPrefs
import app.util.TaggedLogger
import app.util2.setSafeOnClickListener

class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding, SplashViewModel>() {
    /**
     * Set once the age fragment is added from showDialogQuestionAge; while it is true,
     * processShowAds returns at once and the age fragment is not added a second time.
     */
    private var isShowDialogPersonalizeContent: Boolean = false
    override val viewModel: SplashViewModel by viewModels()
    /**
     * Guard so only the first StartMainActivityEvent starts MainActivity; it is never reset, so
     * later events are ignored.
     */
    private var isProcessingMainActivity: Boolean = false
    /**
     * Holds the ad handed to forNativeAd by either loader; the AdListener callbacks read it when
     * posting to AppSession.nativeAds.
     */
    private var nativeAdContent: NativeAd? = null

    @Inject
    lateinit var initPrivateKeyUseCase: InitConfigUseCase

    /**
     * Sent to MainActivity as the "searchKey" extra; filled from a deep link, a notification
     * action, the "onSearchKey" extra or a push's "keysearch:" entry.
     */
    private var keySearch: String = ""
    /**
     * Starts as an empty string, but becomes null when checkIntentData runs on an intent without
     * "local_notify_action".
     */
    private var actionValue: String? = ""
    /** The app a notification names (Saturday's "openApp" extra, a push's "moreapp:"); the main screen opens it. */
    private var openApp: String? = null
    /**
     * Atomic, so of the two paths in checkConsent that can start the SDK, only the first one
     * reaches MobileAds.initialize and loadAds.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    @Inject
    lateinit var loadRemoteConfigUseCase: LoadRemoteConfigUseCase

    /**
     * Set by the loadInitRemoteData callback; both waiting loops poll it once a second.
     */
    private var isLoadRemoteConfigDone = false

    /**
     * Its canRequestAds decides whether any ad is loaded, and it feeds AppSession.isRateAllowed.
     */
    @Inject
    lateinit var googleMobileAdsConsentManager: AnalyticsHelper

    companion object {
        private const val TAG_NAME = "SplashActivity"
    }

    /**
     * An intent without data is a notification or push launch and is read from its extras; an
     * intent with data is treated as a deep link.
     */
    private fun beforeLoadActivity()    {
        val intent = intent
        intent?.let {
            if (it.data == null) {
                it.extras?.let { bundle ->
                    getIntentExtraFromActivity(it)
                } ?: TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>>>>>>>localIntent.extras null")
            } else {
                // A deep link (the paths the old StartActivity took) hands its search key over.
                searchKeyFromDeepLink(it.data.toString())?.let { key -> keySearch = key }
            }
        }
    }

    /**
     * The search key of a deep link: the first of the known paths found after the start of the
     * link wins; ".../tim-kiem/son-tung_mtp.html" gives "son tung mtp", "/top-news" gives "topnew"
     * and "/top-downloads" gives "topdown". Null when no path matches.
     */
    private fun searchKeyFromDeepLink(link: String): String? {
        for (key in listOf("/tim-kiem/", "/bai-hat/", "/danh-muc/", "/top-news", "/top-downloads")) {
            val idx = link.indexOf(key)
            if (idx <= 0) continue
            if (key == "/top-news") return "topnew"
            if (key == "/top-downloads") return "topdown"
            var word = link.substring(idx + key.length).replace(".html", "").replace("_", " ")
                .replace("-", " ").replace("%20", " ").replace("+", " ").replace(".", " ")
            while (word.contains("  ")) word = word.replace("  ", " ")
            return word
        }
        return null
    }

    private fun checkConsent() {
        val currentTime =  System.currentTimeMillis()

        // The callback runs when consent gathering ends, with error set if the form request
        // failed; it then chooses between starting ads and the no-ads path.
        googleMobileAdsConsentManager.gatherConsent(this) { error ->
            error?.let {
                TaggedLogger.logDebug(
                    TAG_NAME,
                    " ##### error request form ${it.errorCode}: ${it.message}"
                )
            }
            // isRateAllowed is the flag loadNativeAd checks and the trackers report as the request
            // status.
            AppSession.getInstance().isRateAllowed = googleMobileAdsConsentManager.canRequestAds

            TaggedLogger.logDebug(
                TAG_NAME,
                "##### canRequestAds ${googleMobileAdsConsentManager.canRequestAds}"
            )


            val country = AppPreferencesHelper.getInstance().country
            val listAlowsRequestPersonalizedAds =
                ",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,"
            // CMP timing is tracked only when the lowercased stored country is found in the
            // comma-joined code list; the time is measured from just before gatherConsent.
            if (listAlowsRequestPersonalizedAds.contains(country.lowercase(Locale.getDefault()))) {
                MainApplication.getInstance()
                    .eventTrackingManager
                    .trackPermissionCmp(if (error != null) StatusType.NOK else StatusType.OK, System.currentTimeMillis() - currentTime)
            }
            // Without consent the whole ads chain is skipped and nextScreenNoAds moves on after
            // the config wait.
            if (googleMobileAdsConsentManager.canRequestAds) {
                TaggedLogger.logDebug(
                    TAG_NAME,
                    "##### Init MobileAds SDK after finish gatherConsent"
                )
                initializeMobileAdsSdk()
            } else {
                this.nextScreenNoAds()
            }
        }
        // Consent from an earlier launch already allows ads, so the SDK starts without waiting for
        // the callback; the atomic guard then turns the callback's later call into a no-op.
        if (googleMobileAdsConsentManager.canRequestAds) {
            TaggedLogger.logDebug(
                TAG_NAME,
                "##### Init MobileAds SDK after CALL gatherConsent"
            )
            AppSession.getInstance().isRateAllowed = true
            initializeMobileAdsSdk()
        }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value, so the first caller sees false and proceeds, while
        // every later caller logs and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            TaggedLogger.logDebug(
                TAG_NAME,
                "##### Ready Init MobileAds SDK, bails"
            )
            return
        }
        // rewardFlag is set only in the SDK's initialization-complete callback; loadAds runs right
        // after this call without waiting for it.
        MobileAds.initialize(this@SplashActivity) { AdManager.rewardFlag = true }
        loadAds()
    }

    private fun loadAds() {
        // Drops any earlier interstitial before requesting the splash one, which processShowAds
        // later checks through getInterstitialAd.
        AdManager.destroyInterstitial()
        AdManager.getInterstitialManager().loadSplashInterstitial()

        // isShowQuestionAge true selects the welcome-back native id; this matches nextScreen,
        // which shows the welcome screen in that same case.
        if (!AppPreferencesHelper.getInstance().isShowQuestionAge) {
            loadNativeAd()
        } else {
            loadNativeAd("welcome")
        }
        processShowAds()
    }

    private fun nextScreenNoAds(){
        lifecycleScope.launch {
            // Polls up to nine times, one second apart. If the config is ready after 2.5 s, the
            // fourth check sees it at about 3 s; if it never arrives, the loop gives up after
            // about 9 s.
            for (i in 0..8) {
                if (isLoadRemoteConfigDone) {
                    break
                }
                delay(1000)
            }
            viewModel.loadHomePageOnline()
            val appPrefs = AppPreferencesHelper.getInstance()
            // The interstitial failure is logged only when interstitials are enabled and no
            // lifetime purchase exists.
            if (appPrefs.isShowInterstitial && !BillingManager.getInstance().isLifetimePurchased) {
                MetricsLoggerHelper.getInstance()!!.recordAdShow(
                    "inter",
                    "fail",
                    adPosition = "splash"
                )
                MainApplication.getInstance()
                    .eventTrackingManager
                    .trackAdsShow(AdsType.INTER, AdManager.splashInterstitialId, StatusType.NOK, StatusType.NOK, uiType = UIType.SPLASH,
                        requestAdStatus = if (AppSession.getInstance().isRateAllowed ) StatusType.OK else StatusType.NOK
                    )
            }
            // Always false here, so on the welcome-back path the user gets the Continue button
            // rather than the fragment being added at once.
            nextScreen(false)
        }
    }

    private fun loadNativeAd(adType: String = "") {
        // Skipped when ads aren't allowed or the lifetime purchase is owned; nothing is posted to
        // nativeAds in that case.
        if (!AppSession.getInstance().isRateAllowed) {
            return
        }
        if (BillingManager.getInstance().isLifetimePurchased) return
        TaggedLogger.logInfo(TAG_NAME, "start load native")
        val currentTime = System.currentTimeMillis()

        val builder = AdLoader.Builder(binding.root.context, if (adType == "welcome") AdManager.welcomeBackNativeId else AdManager.splashNativeId )

        builder.forNativeAd { nativeAd ->
            nativeAdContent=nativeAd

        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Posts the ad together with the load start time, not the load duration, on the
                // shared LiveData.
                AppSession.getInstance().nativeAds.postValue(Pair(nativeAdContent!!,currentTime))


                TaggedLogger.logInfo(TAG_NAME, "load native Done")
                MetricsLoggerHelper.getInstance()!!.trackAd(
                    if (adType == "welcome") AdManager.welcomeBackNativeId else AdManager.splashNativeId ,
                    AdsType.NATIVE, StatusType.OK, loadTime = System.currentTimeMillis() - currentTime
                )
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                TaggedLogger.logInfo(TAG_NAME, "load native Fail")
                // Only the splash id gets one retry, using the backup id; a failed welcome-back
                // load is not retried.
                if (adType != "welcome"){
                    retryLoadNativeAd()
                }

                // The failure metric is recorded at position "age" with the start time when the
                // age path is active, and at "welcome" otherwise.
                if (!AppPreferencesHelper.getInstance().isShowQuestionAge) {
                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        "native",
                        "fail", p0.code, 1,
                        currentTime, "age"
                    )
                }else{
                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        "native",
                        "fail", p0.code,
                        adPosition = "welcome"
                    )
                }
                // Observers of AppSession.interstitialReady receive false after a native load
                // failure.
                AppSession.getInstance().interstitialReady.postValue(false)
                MetricsLoggerHelper.getInstance()!!.trackAd(
                    if (adType == "welcome") AdManager.welcomeBackNativeId else AdManager.splashNativeId ,
                    AdsType.NATIVE, StatusType.NOK, loadTime = System.currentTimeMillis() - currentTime
                )
            }

        }).build()

        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }

    private fun setupView() {
    }

    private fun nextScreen(adLoaded: Boolean) {
        // isShowQuestionAge true leads to the welcome screen; false leads to the first intro page.
        if (AppPreferencesHelper.getInstance().isShowQuestionAge) {
            showScreenWelcome(adLoaded)
        } else addIntroFragment("INTRO1")
    }

    private fun processShowAds() {
        // Once the age fragment is shown, this wait and the interstitial are both skipped.
        if (isShowDialogPersonalizeContent) return
        lifecycleScope.launch {
            // Reset before polling, so only an isFetching set after this point can end the wait
            // early.
            AppSession.getInstance().isFetching = false

            // Breaking needs both isFetching and the config flag; if either stays false, the loop
            // runs all nine checks, about 9 s.
            for (i in 0..8) {
                if(AppSession.getInstance().isFetching){
                    TaggedLogger.logDebug(TAG_NAME, "load ads done under 7s")

                    if( isLoadRemoteConfigDone){
                        TaggedLogger.logDebug(TAG_NAME, "load config done")
                        break
                    }
                }
                delay(1000)
            }

            viewModel.loadHomePageOnline()
            val appPrefs = AppPreferencesHelper.getInstance()
            val adMgr = AdManager
            // When an interstitial is shown, nextScreen is not called here;
            // onInterSplashDismissedEvent calls it with the loaded flag of the LoadedHolder it
            // receives.
            if (appPrefs.isShowInterstitial && adMgr.getInterstitialAd() != null) {
                adMgr.showInterstitial(this@SplashActivity)
            } else {
                if((appPrefs.isShowInterstitial && !BillingManager.getInstance().isLifetimePurchased)) {
                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        "inter",
                        "fail",
                        adPosition = "splash"
                    )
                    MainApplication.getInstance()
                        .eventTrackingManager
                        .trackAdsShow(AdsType.INTER, AdManager.splashInterstitialId, StatusType.NOK, StatusType.NOK, uiType = UIType.SPLASH,
                            requestAdStatus = if (AppSession.getInstance().isRateAllowed ) StatusType.OK else StatusType.NOK
                        )
                }
                    // process next screen
                nextScreen(false)
            }
        }
    }

    override val layoutId = R.layout.activity_splash

    override fun onBackPressed() {
        // With no fragments added, back does nothing, so the splash screen itself cannot be left
        // with back.
        if (supportFragmentManager.fragments.isEmpty()){

            return
        }
        // back is ignored while an intro screen is showing
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments){
            if (fragment is IntroFragment || fragment is AgeFragment || fragment is WelcomeBackFragment || fragment is IntroWelcomeBackFragment){
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the AndroidX splash screen to
        // take over from the launch theme.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        AppSession.getInstance().startTime = System.currentTimeMillis()
        // Show text loading ADS
        binding.tvLoadingAd.visibility = if(AppPrefs.getInstance(this).adsConsent == true) View.GONE else View.VISIBLE

        // Consent is requested first; the intent fields are parsed right after, and MainActivity
        // only starts later, on an event or a fragment failure.
        checkConsent()

        EventBus.getDefault().register(this)
        beforeLoadActivity()
        setupView()


        // Remote config loads in the view model's scope; its callback sets the flag that both
        // waiting loops poll.
        viewModel.viewModelScope.launch {
            launch {
                viewModel.loadInitRemoteData{
                    isLoadRemoteConfigDone = true
                }
            }

            // The referrer connection runs in a separate MainScope on the IO dispatcher, not as a
            // child of the view model's scope.
            MainScope().launch(Dispatchers.IO) {
                ReferrerHelper.connect(this@SplashActivity)
            }
        }
    }

    @Subscribe
    fun onStartMainActivityEvent(event: StartMainActivityEvent) {
        processStartMainActivity()
    }

    private fun processStartMainActivity() {
        if (isProcessingMainActivity) return
        isProcessingMainActivity = true
        viewModel.loadBeforeSomeApi()

        TaggedLogger
            .logDebug(TAG_NAME, "processStartMainActivity keySearh $keySearch --- action value: $actionValue")
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        // Starts MainActivity with NEW_TASK and a fade animation; the three extras carry what the
        // intent parsing stored.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("searchKey", keySearch)
        intent.putExtra("actionValue", actionValue)
        intent.putExtra("openApp", openApp)
        startActivity(
            intent, ActivityOptions.makeCustomAnimation(
                this@SplashActivity,
                android.R.anim.fade_in, android.R.anim.fade_out
            ).toBundle()
        )
    }

    @Subscribe
    fun onInterSplashDismissedEvent(event: LoadedHolder) {
        // loaded true adds the welcome-back fragment at once; false shows the Continue button
        // instead.
        nextScreen(event.loaded)
    }

    /**
     * Reads the search key and notification tracking data from the launch intent
     */
    private fun checkIntentData() {
        intent.apply {
            actionValue = getStringExtra("local_notify_action")
            openApp = getStringExtra("openApp")
            TaggedLogger
                .logDebug(TAG_NAME, ">>>>>>>>>>>>>>checkIntentData_$actionValue")

            // resolve the search key from the notification action or extras
            try {
                // Examples: "#notificationsounds" is kept as is, "#openapp" clears the key, and
                // "#top#hits" becomes "tophits" because every '#' is removed.
                if (actionValue != null && actionValue!!.isNotEmpty()) {
                    if ("#notificationsounds" == actionValue) {
                        this@SplashActivity.keySearch = actionValue!!
                    } else if (actionValue == "#openapp") {
                        this@SplashActivity.keySearch = ""
                    } else {
                        this@SplashActivity.keySearch = actionValue!!.replace("#", "")
                    }
                } else {
                    // When the extra is absent, the key is empty.
                    this@SplashActivity.keySearch = getSerializableExtra("onSearchKey")?.toString() ?: ""
                    // trim prefix "keysearch:"
                    if (keySearch.lowercase().contains("keysearch:")) {
                        // The whole key is lowercased when the prefix is present, so
                        // "KeySearch:Rock" becomes "rock"; without the prefix the original case is
                        // kept.
                        this@SplashActivity.keySearch =
                            keySearch.lowercase().replace("keysearch:", "")
                    }
                }
            } catch (e: Exception) {
                // A failure here is only logged; the notification tracking below still runs.
                e.printStackTrace()
                TaggedLogger.logInfo(TAG_NAME, "Error checkIntentData: $e")
            }

            // check open app from notification local
            val title = getStringExtra("notify_ntf_message")
            val trackingTag = getStringExtra("notify_tracking_tag")
            var typeNotify: NOTIFY_TYPE? = null
            var typeTrackingLocalNotify: String? = null
            // A missing or unknown tag records nothing. Every listed tag records a metric name,
            // and only d1, d2, saturday, 10m and the 7-day setting tag also map to a NOTIFY_TYPE
            // for trackNotify.
            when (trackingTag) {
                "notify_install" -> {
                    typeTrackingLocalNotify = "install"
                }

                "notify_d1" -> {
                    typeTrackingLocalNotify = "D1"
                    typeNotify = NOTIFY_TYPE.D1
                }

                "notify_d2" -> {
                    typeTrackingLocalNotify = "D2"
                    typeNotify = NOTIFY_TYPE.D2
                }
                "notify_saturday" -> {
                    typeTrackingLocalNotify = "saturday"
                    typeNotify = NOTIFY_TYPE.WEEKLY
                }
                "notify_after_10m" -> {
                    typeTrackingLocalNotify = "10m"
                    typeNotify = NOTIFY_TYPE.M10
                }
                "notify_iap_after_1m" -> {
                    typeTrackingLocalNotify = "1m"
                }
                "noel1" -> {
                    typeTrackingLocalNotify = "noel1"
                }
                "noel2" -> {
                    typeTrackingLocalNotify = "noel2"
                }
                "noel3" -> {
                    typeTrackingLocalNotify = "noel3"
                }
                "noel4" -> {
                    typeTrackingLocalNotify = "noel4"
                }
                "sale_off" -> {
                    typeTrackingLocalNotify = "iap"
                }
                "notify_setting_noti" -> {
                    typeTrackingLocalNotify = "set_noti"
                }
                "notify_after_7d_setting_ringtone" -> {
                    typeTrackingLocalNotify = "setting"
                    typeNotify = NOTIFY_TYPE.SET
                }
            }
            typeTrackingLocalNotify?.let {
                MetricsLoggerHelper.getInstance()?.recordNotifyOpen(it)
            }
            typeNotify?.let {
                // The title falls back to "A" when the notification message extra is absent.
                MainApplication.getInstance().eventTrackingManager.trackNotify(NOTIFY_FROM.OFFLINE, NOTIFY_ACTION.OPENNTF, it, title?:"A")
            }


        }
    }

    private fun getIntentExtraFromActivity(intent: Intent) {
        // If neither local-notification key is present, the launch is a push and CommonUtils
        // parses it; otherwise the local-notification fields are read.
        if (!intent.hasExtra("local_notify_action") && !intent.hasExtra("notify_tracking_tag")) {
            // get Intent from firebase push

            TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>>>>>>>getIntentExtraFromActivity FCM")
            val parsedData = CommonUtils.parseNotificationExtras(intent)


            // Precondition: the parsed map must hold a "keysearch:" entry or the !! throws;
            // "moreapp:" may be absent, which leaves openApp null.
            keySearch = parsedData["keysearch:"]!!
            openApp = parsedData["moreapp:"]
        } else {
            checkIntentData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The backup loader is reached only from a failed splash load, so the consent check already
     * passed; here only the lifetime purchase is checked.
     */
    private fun retryLoadNativeAd() {
        if (BillingManager.getInstance().isLifetimePurchased) return

        val builder = AdLoader.Builder(binding.root.context, AdManager.getNativeAgeBackupId())
        builder.forNativeAd { nativeAd ->
            nativeAdContent=nativeAd
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The backup ad is posted with 0L in place of a load start time.
                AppSession.getInstance().nativeAds.postValue( Pair(nativeAdContent!!,0L))
                MetricsLoggerHelper.getInstance()!!.trackAd(
                    AdManager.getNativeAgeBackupId(), AdsType.NATIVE, StatusType.OK
                )
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                TaggedLogger.logInfo(TAG_NAME, "load native Fail")
                MetricsLoggerHelper.getInstance()!!.recordAdShow(
                    "native",
                    "fail", p0.code, 1,
                    adPosition = "age"
                )
                // When the backup also fails, false is posted to AppSession.toastEvent.
                AppSession.getInstance().toastEvent.postValue(false)
                MetricsLoggerHelper.getInstance()!!.trackAd(
                    AdManager.getNativeAgeBackupId(), AdsType.NATIVE, StatusType.NOK
                )
            }

        }).build()

        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }

    fun showDialogQuestionAge(){
        // Adds the age fragment only when the age path is not the welcome path and it hasn't been
        // shown yet; the flag also stops processShowAds from running later.
        if (!AppPreferencesHelper.getInstance().isShowQuestionAge && !isShowDialogPersonalizeContent) {
            isShowDialogPersonalizeContent = true
            addIntroFragment("")
        }
    }

    private fun showScreenWelcome(adLoaded: Boolean){
        // Stamped on every call, before the ad check, so the time is saved even if the user never
        // taps Continue.
        AppPreferencesHelper.getInstance().lastShowWelcomeBack = System.currentTimeMillis()
        if (adLoaded) {
            try {
                val fragment = IntroWelcomeBackFragment.newInstance()
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                    .add(R.id.intermediate_lay, fragment, fragment.tag)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                // If the fragment transaction fails, MainActivity is opened directly instead.
                processStartMainActivity()
            }
        } else {
            // Without a loaded ad, the loading text and spinner are hidden, and the welcome-back
            // fragment waits for a tap on Continue.
            binding.btnContinue.visibility = View.VISIBLE
            binding.tvLoadingAd.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.INVISIBLE
            binding.btnContinue.setSafeOnClickListener {
                try {
                    val fragment = IntroWelcomeBackFragment.newInstance()
                    supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                        .add(R.id.intermediate_lay, fragment, fragment.tag)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                } catch (e: Exception) {
                    processStartMainActivity()
                }
            }
        }
    }

    fun addIntroFragment(type: String) {
        // Only "INTRO1", "INTRO2" and "WELCOME_BACK" pick a specific fragment; any other value,
        // including the empty string passed by showDialogQuestionAge, gives AgeFragment.
        val fragment = when (type) {
            "INTRO1" -> {
                IntroFragment.newInstance("INTRO1")
            }
            "INTRO2" -> {
                IntroFragment.newInstance("INTRO2")
            }
            "WELCOME_BACK" -> {
                WelcomeBackFragment.newInstance()
            }
            else -> {
                AgeFragment.newInstance()
            }
        }

        // Each fragment is stacked over intermediate_lay on the back stack.
        // commitAllowingStateLoss lets the commit go through after state is saved, though the
        // transaction may be lost on restore.
        try {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                .add(R.id.intermediate_lay, fragment, fragment.tag)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            processStartMainActivity()
        }
    }
}
