/*
 * Loads, caches and shows app-open interstitial ads, and turns process foreground and background
 * transitions into local reminder scheduling and session bookkeeping. A single instance, created
 * through getInstance, starts a load during construction and registers itself for both
 * per-activity callbacks and process lifecycle events. MainActivity resumes set the host activity
 * for showing ads and trigger a fresh load. A finished load stores the ad with its timestamp, and
 * showAdIfAvailable displays it once before the show callback clears it and preloads the next one.
 * The shared AdManager.nativeReady flag keeps a second load from starting while one is in flight.
 */
package com.tormevel.best.ringtones2017.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.model.ChangedHolder
import app.notification.NotificationScheduler
import app.prefs.AppPreferencesHelper
import app.billing.BillingManager
import app.common.AppUtils
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.common.base.BaseActivity
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import org.greenrobot.eventbus.EventBus

class AppOpenAdManager : AppOpenAd.AppOpenAdLoadCallback(),
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set only when a MainActivity resumes; showAdIfAvailable shows nothing while it is still
     * null.
     */
    private var mostCurrentActivity: Activity? = null

    private var ad: AppOpenAd? = null
    private var adUnitId: String? = null
    /**
     * True between the show and dismiss callbacks, so a second show request during display is
     * refused.
     */
    private var isShowingAd = false

    /**
     * The time the last application open ad was loaded
     */
    private var lastAdFetchTime: Long = 0


    /**
     * Construction loads immediately and subscribes to both callback sources, so building a second
     * instance would register a second set of observers.
     */
    init {

        initAppOpenAd()
        MainApplication.getInstance().registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun initAppOpenAd() {
        adUnitId = AdManager.appOpenId
        fetchAd()
    }

    /**
     * AdManager.nativeReady acts as an in-flight lock: it is set before the load and cleared in
     * onAdLoaded and onAdFailedToLoad. Repeated calls from init, ON_CREATE and resumes therefore
     * start at most one request at a time. Nothing loads while a fresh ad is cached or while
     * AppSession disallows it.
     */
    fun fetchAd() {

        if (AppSession.getInstance().isRateAllowed && !isAdAvailable()
            && !AdManager.nativeReady
        ) {
            AdManager.nativeReady = true
            val request = AdManager.buildAdRequest()
            AppOpenAd.load(
                MainApplication.getInstance(), adUnitId!!, request, this
            )
        }


    }

    /**
     * On MainActivity teardown, isPlaying becomes true, which makes later ON_START handling return
     * early. If the session is still marked as foreground, the background routine runs by hand so
     * reminders get scheduled before both subscriptions are dropped.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            AppSession.getInstance().isPlaying = true
            TaggedLogger.logDebug(TAG_NAME, "App is onActivityDestroyed")
            MainApplication.getInstance().timeUseApp = 0

            if (AppSession.getInstance().isNotified()) {
                onApplicationInBackground()
            }
            MainApplication.getInstance().unregisterActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * Any BaseActivity resume refreshes the player notification. Only MainActivity becomes the
     * host for ads and re-reads the unit id before loading.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity is BaseActivity<*, *>) {
            RingtonePlayer.instance.getPlayerCore()?.updateNotification()
            if (activity is MainActivity) {
                mostCurrentActivity = activity
                adUnitId = AdManager.appOpenId
                fetchAd()
            }

        }


    }

    override fun onActivityStarted(activity: Activity) {

    }


    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * Clears the in-flight lock first so that later fetchAd calls can retry, then hands the reload
     * to AdManager and records the failed request.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdManager.nativeReady = false
        TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>AppOpenAd Failed to load : " + loadAdError.message)
        AdManager.loadAppOpenAd()
        adUnitId?.let {
            MetricsLoggerHelper.getInstance()!!.trackAd(
                it,
                AdsType.OPEN_ADS, StatusType.NOK
            )
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }


    /**
     * Runs on process ON_START. The notified flag set here is what onActivityDestroyed checks to
     * decide whether the background routine is still owed. The three cancellations undo the
     * reminders scheduled in onApplicationInBackground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationMoveToForeground() {
        if (AppSession.getInstance().isPlaying) return
        TaggedLogger.logDebug(TAG_NAME, "App is Foreground ")
        AppSession.getInstance().setNotified(true)
        MainApplication.getInstance().runJobTimeUse()
        NotificationScheduler.cancelNotify10mAfterUsingApp(MainApplication.getInstance())
        NotificationScheduler.cancelNotifyWhenOpenApp(MainApplication.getInstance())
        NotificationScheduler.cancelNotifyIAP1mAfterUsingApp(MainApplication.getInstance())
    }

    /**
     * LifecycleObserver method called when the app moves to background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationInBackground() {
        TaggedLogger.logDebug(TAG_NAME, "App is in background")
        AppSession.getInstance().setNotified(false)

        // Persists the app-open preference only while AdManager has not finished initializing.
        if (MainApplication.getInstance().isShowAppOpenAds && !AdManager.isInitialized) {
            AppPreferencesHelper.getInstance().isShowAppOpenAds = true
        }
        if (!AppSession.getInstance().isStartupBlocked) {
            AppUtils.updateSplashState()

            // The icon event is recorded only on the first background transition; the flag set
            // just after keeps it from being recorded again.
            if (!AppPreferencesHelper.getInstance().isFirstBackgroundDone) {
                MetricsLoggerHelper.getInstance()!!.getIconRecorder().record("iconapp")
            }
            AppPreferencesHelper.getInstance().isFirstBackgroundDone = true
        }
        AppSession.getInstance().isRewarded = false
        MainApplication.getInstance().cancelJobTime()
        // The local reminders the foreground hook cancels are scheduled when the app leaves the screen.
        NotificationScheduler.scheduleNotifyWhenOpenApp(MainApplication.getInstance(), SplashActivity::class.java)
        NotificationScheduler.scheduleNotify10mAfterUsingApp(MainApplication.getInstance(), SplashActivity::class.java, true)
        // The purchase reminder is scheduled only when the preference allows it and no lifetime
        // purchase exists.
        if (AppPreferencesHelper.getInstance().isShowIapAfter1m && !BillingManager.getInstance().isLifetimePurchased) {
            NotificationScheduler.scheduleNotifyIAP1mAfterUsingApp(MainApplication.getInstance(), SplashActivity::class.java)
        }
    }

    /**
     * Process ON_CREATE fires once; usually the lock or the cached ad makes this call a no-op
     * after the constructor's load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onApplicationBecameActive() {
        fetchAd()
    }

    /**
     * Clearing the singleton means the next getInstance builds a new manager that registers again
     * and starts a new load.
     */
    fun removeAppOpenAd() {
        instance = null
        MainApplication.getInstance().unregisterActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        ad = null
        isShowingAd = false
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable() { // Only show ad if there is not already an app open ad currently showing
        if (isShowingAd) {
            TaggedLogger.logDebug(TAG_NAME, "Can't show the ad: Already showing the ad")
            return
        }
        // A failed show request is tracked, the retry count is set to 1 and a new load is
        // attempted, so a later call can succeed.
        if (!isAdAvailable()) {
            TaggedLogger.logDebug(
                TAG_NAME, "Can't show the ad: Ad not available")
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.OPEN_ADS, adUnitId!!, StatusType.NOK, StatusType.NOK,
                requestAdStatus = if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )

            MetricsLoggerHelper.getInstance()!!
                .recordAdShow("openAd", "fail")

            AdManager.appOpenRetryCount = 1
            fetchAd()
            return
        }

        TaggedLogger.logDebug(TAG_NAME, "showAdIfAvailable")

        val activity = mostCurrentActivity
        if (activity != null) {
            // The content callback and paid listener are attached right after show on the same ad
            // object.
            ad!!.show(activity)
            ad!!.fullScreenContentCallback = fullCallBack
            // Revenue arrives in micros and is converted to currency units, e.g. 2,500,000 micros
            // becomes 2.5 in adValue.currencyCode.
            ad!!.setOnPaidEventListener { adValue: AdValue ->
                AppPreferencesHelper.getInstance()
                    .addTroasCache(
                        adValue.valueMicros / 1000000.0,
                        adValue.currencyCode
                    )
            }
        }
    }

    private val fullCallBack: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            // Restores the banner and posts ChangedHolder(false) to EventBus subscribers,
            // mirroring what the show callback hid and posted.
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                isShowingAd = false
                if (mostCurrentActivity is MainActivity) {
                    (mostCurrentActivity as MainActivity).loadBannerAds.showIfVisible()
                    EventBus.getDefault().post(ChangedHolder(false))
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                TaggedLogger.logDebug(TAG_NAME, ">>>>>> OpenAd onAdFailedToShowFullScreenContent " + adError.message)
                // The ad is not cleared here, so this fetch only loads when the cached ad has
                // expired or is missing.
                fetchAd()
                MetricsLoggerHelper.getInstance()!!.recordAdShow(
                    "openAd", "load_success_show_fail", adError.code
                )
                MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                    AdsType.OPEN_ADS, adUnitId!!, StatusType.OK, StatusType.NOK, adError.code,
                    requestAdStatus = if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                )
            }

            override fun onAdShowedFullScreenContent() { // Called when fullscreen content is shown.
                super.onAdShowedFullScreenContent()

                MetricsLoggerHelper.getInstance()!!
                    .recordAdShow("openAd", "success")
                MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                    AdsType.OPEN_ADS, adUnitId!!, StatusType.OK, StatusType.OK,
                    requestAdStatus = if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                )
                isShowingAd = true
                if (mostCurrentActivity is MainActivity) {
                    (mostCurrentActivity as MainActivity).loadBannerAds.hideAd()
                    EventBus.getDefault().post(ChangedHolder(true))
                }
                TaggedLogger.logDebug(TAG_NAME, ">>>>>> onAdShowedFullScreenContent")
                // Dropping the reference makes each loaded ad show at most once; isAdAvailable
                // turns false until the next load completes.
                ad = null
                // preload the next ad once this one has been shown
                fetchAd()
            }
        }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        TaggedLogger.logDebug(TAG_NAME, ">>>>AppOpenAd loaded")
        adUnitId?.let {
            MetricsLoggerHelper.getInstance()!!.trackAd(
                it,
                AdsType.OPEN_ADS, StatusType.OK
            )
        }
        // The timestamp is taken at load time and drives expiry in isAdAvailable.
        lastAdFetchTime = System.currentTimeMillis()
        ad = appOpenAd
        // Releases the in-flight lock taken in fetchAd before handing off to AdManager's retry
        // scheduling.
        AdManager.nativeReady = false
        AdManager.scheduleRetry()
    }


    /**
     * Checks that an ad is loaded and not older than [MAX_AD_EXPIRY_DURATION].
     */
    private fun isAdAvailable(): Boolean {
        // The limit works out to 14,400,000 ms. An ad loaded at t is still usable at t +
        // 14,400,000 because the comparison is inclusive, and is rejected one millisecond later.
        return ad != null && System.currentTimeMillis() - lastAdFetchTime <= MAX_AD_EXPIRY_DURATION
    }


    companion object {
        /**
         * The instance keeps a reference to the current MainActivity through mostCurrentActivity.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: AppOpenAdManager? = null
        const val TAG_NAME = "AppOpenAdManager"

        /**
         * Maximum duration in milli seconds, allowed since an ad was loaded.
         */
        const val MAX_AD_EXPIRY_DURATION = 1000L * 60L * 60L * 4L
        /**
         * Creates the manager lazily on first use, and that creation starts a load and the
         * lifecycle subscriptions.
         */
        fun getInstance(): AppOpenAdManager {

            if (instance == null) {
                synchronized(AppOpenAdManager::class.java) {
                    instance = AppOpenAdManager()
                }
            }
            return instance!!
        }
    }
}
