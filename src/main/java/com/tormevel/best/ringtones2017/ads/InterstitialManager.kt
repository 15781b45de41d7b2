/*
 * Manages Google Ad Manager interstitials along three paths: a regular ad preloaded into loadedAd,
 * a realtime ad fetched on demand behind a loading dialog, and a splash ad kept in splashAd.
 * requestInterstitial is the entry point for the regular path. It records the activity and
 * placement, then either shows loadedAd, falls back to ApplovinManager when nothing is loaded or
 * showing throws, or only posts a SelectedHolder event. The full-screen callbacks report to
 * metrics and event tracking, clear loadedAd, start a cooldown read from preferences and preload
 * the next ad. Results reach the UI through EventBus holder events, and flags are shared with
 * AdManager.instance and AppSession.
 */
package com.tormevel.best.ringtones2017.ads

import android.app.Activity
import android.os.CountDownTimer
import app.billing.BillingManager
import org.greenrobot.eventbus.EventBus
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.ui.dialog.LoadingDialogHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import app.model.EnabledHolder
import app.model.LoadedHolder
import app.model.SelectedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.TaggedLogger
import app.ads.ApplovinManager
import app.metrics.MetricsLoggerHelper
import app.common.NetworkUtils.isNetworkAvailable
import app.prefs.AppPreferencesHelper
import app.core.AppSession
import java.lang.ref.WeakReference

/**
 * One shared manager whose fields are changed from public calls, ad SDK callbacks, a coroutine
 * loop and a countdown timer, so every path reads and writes the same loadedAd, adUnitId and
 * flags.
 */
class InterstitialManager {

    companion object {

        private val TAG: String = "InterstitialManager"

        /**
         * Also assigned by init and cleared by release, so the next getInstance after release
         * builds a manager with fresh field values.
         */
        private var instance: InterstitialManager? = null

        /**
         * Converts micros to currency units before caching, e.g. 2,500,000 micros becomes 2.5 and
         * is stored with the ad's currency code.
         */
        private fun trackAdValue(adValue: AdValue) {
            AppPreferencesHelper.getInstance().addTroasCache(
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode
            )
        }

        /**
         * Checks instance outside and again inside the class lock, so only one manager is created
         * when callers race and later calls skip locking.
         */
        fun getInstance(): InterstitialManager {
            if (instance == null) {
                synchronized(InterstitialManager::class.java) {
                    if (instance == null) {
                        instance = createInstance()
                    }
                }
            }
            return instance!!
        }

        private fun createInstance(): InterstitialManager {
            return InterstitialManager()
        }

    }

    init {
        // Any direct construction also replaces the shared instance.
        instance = this
    }

    /**
     * Weak so the manager does not keep a finished activity alive; once it has been collected, the
     * show calls below quietly do nothing.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Holds the last showLoadedAd result, and is also set to true whenever a regular ad finishes
     * loading.
     */
    private var shown: Boolean = false
    /**
     * Ends the realtime retry loop and blocks a second show. It is set once an outcome is reached
     * (shown, failed or timed out) and reset on a new realtime request and after dismissal.
     */
    private var realtimeCancelled = false
    /**
     * True while a CooldownTimer runs. requestInterstitial will not show during it unless isOther
     * is passed, which clears it.
     */
    private var cooldownActive = false
    var loadedAd: AdManagerInterstitialAd? = null
    private var interAllowed = false
    var splashAd: AdManagerInterstitialAd? = null
    /**
     * The isShow flag of the latest request. It is echoed in every SelectedHolder and
     * EnabledHolder event and decides whether isSplashReady is updated.
     */
    private var autoShowEnabled = true
    /**
     * Shared by the regular, realtime and splash loads, so tracking calls report whichever unit
     * was loaded most recently.
     */
    private var adUnitId = ""
    private var position: UIType = UIType.DETAIL
    @Synchronized
    private fun showInterstitial() {
        // On failure isPremium is set and the event is posted, so the caller carries on without an
        // ad; requestInterstitial resets isPremium to false before getting here.
        shown = showLoadedAd()
        if (!shown) {
            AppSession.getInstance().isPremium = true
            TaggedLogger.instance.logDebug("showInterAdmob", "show inter failed")
            postInterstitialEvent()
        }
    }

    /**
     * Returns true once show is requested on the loaded ad, even if the activity is gone.
     * Otherwise it returns what ApplovinManager.showInterstitial() returns, because that call is
     * the last expression of both the catch and else branches.
     */
    private fun showLoadedAd(): Boolean {
        return if (hasLoadedAd()) {
            try {
                // Set before showing; interCallback clears it on dismissal or show failure.
                AdManager.instance.isShowing = true
                activityRef
                    ?.get()?.let {
                        loadedAd!!.show(it)
                        // The paid listener and content callback are attached after show is called
                        // on the same ad; paid values are converted by trackAdValue.
                        loadedAd!!.setOnPaidEventListener { adVal ->
                            trackAdValue(adVal)
                        }
                        loadedAd!!.fullScreenContentCallback = interCallback
                    }
                true
            } catch (e: Exception) {
                // Dropping the ad that threw lets a later loadIfNeeded fetch a fresh one.
                loadedAd = null
                MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                    AdsType.INTER,
                    adUnitId,
                    StatusType.OK,
                    StatusType.NOK,
                    null,
                    position,
                    null,
                    null,
                    if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                )
                // Both flags end up true only when the fallback has nothing ready and auto show
                // was requested. With isSplashReady true, the next isShow request skips the arming
                // branch in requestInterstitial and tries to show at once.
                AppSession.getInstance()
                    .isSplashReady = !ApplovinManager.isInterstitialReady() && autoShowEnabled
                AppSession.getInstance().isFirstRun = !ApplovinManager.isInterstitialReady() && autoShowEnabled
                ApplovinManager.showInterstitial()
            }
        } else {
            // No regular ad is loaded: the show failure is recorded under both metrics and
            // tracking, then the same flag updates and fallback as the catch branch run.
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                adType = "inter",
                showState = "fail",
            )
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.INTER,
                adUnitId,
                StatusType.NOK,
                StatusType.NOK,
                null,
                position,
                null,
                null,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
            AppSession.getInstance().isSplashReady = !ApplovinManager.isInterstitialReady() && autoShowEnabled
            AppSession.getInstance().isFirstRun = !ApplovinManager.isInterstitialReady() && autoShowEnabled
            ApplovinManager.showInterstitial()
        }

    }

    /**
     * Does nothing unless isRateAllowed. On success it stores the ad, clears the loading flag and
     * retries the banner; on failure it clears loadedAd and asks AdManager to schedule a retry.
     * Both outcomes report load time measured from start.
     */
    private fun loadInterstitial() {
        if (!AppSession.getInstance().isRateAllowed){
            return
        }
        try {
            val start: Long = System.currentTimeMillis()
            adUnitId = AdManager.instance.interstitialId
            // While this is true, loadRealtime refuses to start, so a regular and a realtime
            // request never overlap.
            AdManager.instance.isLoadingInProgress = true
            AdManagerInterstitialAd.load(
                MainApplication.getInstance(),
                adUnitId,
                AdManagerAdRequest.Builder().build(),
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
                        super.onAdLoaded(adManagerInterstitialAd)
                        TaggedLogger.instance.logDebug(TAG, ">>>>>>Interstitial onAdLoaded ")
                        shown = true
                        AdManager.instance.isLoadingInProgress = false
                        AdManager.instance.retryBanner()
                        loadedAd = adManagerInterstitialAd
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            adUnitId,
                            AdsType.INTER,
                            StatusType.OK,
                            loadTime = System.currentTimeMillis() - start
                        )
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        loadedAd = null
                        TaggedLogger.instance.logDebug(TAG, ">>>>>>>Inter onAdFailedToLoad")
                        AdManager.instance.isLoadingInProgress = false
                        AdManager.instance.scheduleRetry()
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            adUnitId,
                            AdsType.INTER,
                            StatusType.NOK,
                            loadTime = System.currentTimeMillis() - start
                        )
                    }
                }
            )
        } catch (e: Exception) {
            // Only exceptions thrown while starting the load land here; load results arrive
            // through the callback object.
            TaggedLogger.instance.logException(TAG, e, "error: ")
        }
    }

    /**
     * Returns without calling either callback when rates are not allowed or any load is already in
     * flight. The realtime loop depends on this silent return to try again on its next pass.
     */
    private fun loadRealtime(
        onLoaded: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null
    ) {

        try {
            if (!AppSession.getInstance().isRateAllowed){
                return
            }
            if (AdManager.instance.isRealtimeLoading || AdManager.instance.isLoadingInProgress) {
                return
            }
            TaggedLogger.instance.logDebug(TAG, ">>>>>>Interstitial Realtime Start load ")
            adUnitId = AdManager.instance.interstitialId
            AdManager.instance.isRealtimeLoading = true
            AdManagerInterstitialAd.load(
                MainApplication.getInstance(),
                adUnitId,
                AdManagerAdRequest.Builder().build(),
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
                        super.onAdLoaded(adManagerInterstitialAd)
                        TaggedLogger.instance.logDebug(TAG, ">>>>>>Interstitial Realtime onAdLoaded ")
                        AdManager.instance.isRealtimeLoading = false
                        loadedAd = adManagerInterstitialAd
                        // Runs after loadedAd is assigned, because onSuccess in
                        // showRealtimeInterstitial dereferences loadedAd.
                        onLoaded?.invoke()
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            adUnitId,
                            AdsType.INTER_REALTIME,
                            StatusType.OK,
                        )
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        loadedAd = null
                        TaggedLogger.instance.logDebug(TAG, ">>>>>>>Inter Realtime onAdFailedToLoad")
                        AdManager.instance.isRealtimeLoading = false
                        onFailed?.invoke()
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            adUnitId,
                            AdsType.INTER_REALTIME,
                            StatusType.NOK,
                        )
                    }
                }
            )
        } catch (e: Exception) {
            TaggedLogger.instance.logException(TAG, e, "error: ")
        }
    }

    /**
     * Drops the ad and the singleton reference; getInstance will then build a new manager.
     */
    fun release(){
        loadedAd = null
        instance = null
    }

    /**
     * Skips loading while any regular ad is held, so repeated calls do not replace a ready ad.
     */
    fun loadIfNeeded(){
        if (loadedAd == null) {
            loadInterstitial()
        }

    }

    /**
     * Lifetime buyers get LoadedHolder(false) at once. With no splashAd nothing is shown and no
     * event is posted here; otherwise splashCallback later posts LoadedHolder(true) on dismissal
     * or false on show failure.
     */
    fun showSplashInterstitial(activity: Activity) {
        if (BillingManager.getInstance().isLifetimePurchased) {
            EventBus.getDefault().post(LoadedHolder(false))
            return
        }
        try {
            splashAd?.show(activity)
            splashAd?.fullScreenContentCallback = splashCallback
        } catch (e: Exception) {
            EventBus.getDefault().post(LoadedHolder(false))
            TaggedLogger.instance.logException(TAG, e, "showInterAdSplash error: ")
        }
    }

    /**
     * Returns true only when a show was attempted. It first stores the activity, placement and
     * isShow flag, because the callbacks and the realtime path read them later.
     */
    @Synchronized
    fun requestInterstitial(activity: Activity, isOther: Boolean, isShow: Boolean, interPosition: UIType): Boolean {
        activityRef = WeakReference(activity)
        // A new dialog is created for each request; the realtime path shows and dismisses it.
        AdManager.instance.currentDialog = LoadingDialogHelper(activity)
        // isOther forces past the cooldown by clearing it before the checks below.
        interAllowed = !isOther
        position = interPosition
        if (isOther) {
            cooldownActive = false
        }
        autoShowEnabled = isShow
        AppSession.getInstance().isPremium = false
        // Arming branch: with isShow and isSplashReady false, the flag is only set and false is
        // returned. The next isShow request then passes through to the show checks.
        if (isShow && !AppSession.getInstance().isSplashReady) {
            AppSession.getInstance().isSplashReady = true
            postInterstitialEvent()
            return false

        } else if (
            !BillingManager.getInstance().isLifetimePurchased
            && isNetworkAvailable()
            && !cooldownActive
        ) {
            // Pauses ringtone playback before the ad covers the screen.
            if (
                RingtonePlayer.instance.isPlaying()
            ) {
                RingtonePlayer.instance.playPause()
            }
            showInterstitial()
            return true
        } else {
            postInterstitialEvent()
            return false
        }
    }
    /**
     * Shows the loading dialog, then tries up to seven realtime loads one second apart and shows
     * the first ad that arrives. Every outcome dismisses the dialog, and failures post the
     * selected event.
     */
    fun showRealtimeInterstitial() {
        TaggedLogger.instance.logDebug(TAG, "showInterstitialRealtime....")
        realtimeCancelled = false
        // MainScope runs its children on the main dispatcher, so the callbacks and flag changes
        // run on the main thread and delay suspends without blocking it.
        MainScope().launch {
            var indexLoad = 0
            val onSuccess: () -> Unit = {
                TaggedLogger.instance.logDebug(TAG, "showInterstitialRealtime success...... indexLoad $indexLoad")
                if (!realtimeCancelled) {
                    activityRef
                        ?.get()?.let {
                            // Set before showing, so the loop stops at its next check and no later
                            // load shows a second ad.
                            realtimeCancelled = true
                            loadedAd!!.show(it)
                            loadedAd!!.setOnPaidEventListener { adVal ->
                                trackAdValue(adVal)
                            }
                            loadedAd!!.fullScreenContentCallback = realtimeCallback
                        }
                }
                AdManager.instance.currentDialog?.dismiss()
            }
            // Any failed realtime load ends the loop at once, because it sets realtimeCancelled.
            // Another attempt happens only when loadRealtime returned early because a request was
            // still in flight.
            val onFailure = {
                MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                    AdsType.INTER_REALTIME,
                    adUnitId,
                    StatusType.NOK,
                    StatusType.NOK,
                    null,
                    position,
                    null,
                    null,
                    if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                )
                realtimeCancelled = true
                AppSession.getInstance().isPremium = true
                TaggedLogger.instance.logDebug("showInterAdmob", "show inter failed")
                TaggedLogger.instance.logDebug(TAG, "showInterstitialRealtime load fail")
                AdManager.instance.currentDialog?.dismiss()
                postInterstitialEvent()
            }
            launch(Dispatchers.Main) {
                AdManager.instance.currentDialog?.show()
            }
            launch {
                // Retry the realtime load once a second, at most 7 times
                while (indexLoad < 7 && !realtimeCancelled) {
                    TaggedLogger.instance.logDebug(TAG, "showInterstitialRealtime indexLoad $indexLoad")
                    indexLoad++
                    loadRealtime(onSuccess, onFailure)
                    delay(1000)
                }
                TaggedLogger.instance.logDebug(TAG, "showInterstitialRealtime end......")
                // Timeout path, e.g. isRateAllowed false: all seven passes return early, and after
                // about seven seconds the failure is tracked and the event posted here.
                if (!realtimeCancelled) {
                    MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                        AdsType.INTER_REALTIME,
                        adUnitId,
                        StatusType.NOK,
                        StatusType.NOK,
                        null,
                        position,
                        null,
                        null,
                        if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                    )
                    AdManager.instance.currentDialog?.dismiss()
                    postInterstitialEvent()
                    realtimeCancelled = true
                }
            }
        }

    }

    /**
     * Callback for ads shown through showLoadedAd. It mirrors the show outcome into AppSession
     * flags and tracking, and on both show success and failure replaces loadedAd with a fresh
     * load.
     */
    private val interCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            postInterstitialEvent()
            TaggedLogger.instance.logDebug(TAG, ">>>>>>>>>>>>>>>onAdDismissedFullScreenContent")
            // Tells listeners whether the finished request had asked for auto show.
            EventBus.getDefault().post(EnabledHolder(isAutoShowEnabled()))
            AdManager.instance.isShowing = false

        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            // Show failure re-arms isSplashReady only for auto-show requests, so the next such
            // request tries to show directly.
            if (autoShowEnabled) {
                AppSession.getInstance().isSplashReady = true
            }
            AppSession.getInstance().isFirstRun = true

            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                adType = "inter",
                showState = "load_success_show_fail",
                errorCode = adError.code
            )

            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.INTER,
                adUnitId,
                StatusType.OK,
                StatusType.NOK,
                adError.code,
                position,
                null,
                null,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
            AdManager.instance.isShowing = false
            // Cleared before loadIfNeeded, since loadIfNeeded only loads when no ad is held.
            loadedAd = null
            loadIfNeeded()
            postInterstitialEvent()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            if (autoShowEnabled) {
                AppSession.getInstance().isSplashReady = false
            }
            AppSession.getInstance().isFirstRun = false
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                adType = "inter",
                showState = "success"
            )
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.INTER,
                adUnitId,
                StatusType.OK,
                StatusType.OK,
                null,
                position,
                null,
                null,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
            // A successful show starts the cooldown, which blocks requestInterstitial from showing
            // again until it ends.
            startCooldown()
            loadedAd = null
            loadIfNeeded()
        }
    }

    /**
     * Callback for realtime ads. Dismissal resets realtimeCancelled so a later realtime request
     * starts clean, and a shown ad starts the cooldown and preloads a regular ad.
     */
    private val realtimeCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            TaggedLogger.instance.logDebug(TAG, ">>>>>>>>>>>>>>>onAdDismissedFullScreenContent")
            AdManager.instance.isShowing = false
            realtimeCancelled = false
            postInterstitialEvent()
            EventBus.getDefault().post(EnabledHolder(isAutoShowEnabled()))
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.INTER_REALTIME,
                adUnitId,
                StatusType.OK,
                StatusType.NOK,
                adError.code,
                position,
                null,
                null,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
            postInterstitialEvent()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                adType = "inter",
                showState = "success"
            )
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.INTER_REALTIME,
                adUnitId,
                StatusType.OK,
                StatusType.OK,
                null,
                position,
                null,
                null,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
            // Marks the realtime flow finished in case the loop is still running.
            realtimeCancelled = true
            startCooldown()
            loadedAd = null
            loadIfNeeded()
        }
    }

    /**
     * Callback for the splash ad. It reports under the splash unit and UIType.SPLASH, and its
     * LoadedHolder value tells listeners whether the splash ad ran to dismissal.
     */
    private val splashCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            EventBus.getDefault().post(LoadedHolder(true))
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            EventBus.getDefault().post(LoadedHolder(false))
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                adType = "inter",
                showState = "load_success_show_fail",
                errorCode = adError.code,
                isSplash = 1
            )
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.INTER,
                AdManager.instance.splashInterstitialId,
                StatusType.OK,
                StatusType.NOK,
                null,
                UIType.SPLASH,
                null,
                null,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                adType = "inter",
                showState = "success",
                isSplash = 1
            )
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.INTER,
                AdManager.instance.splashInterstitialId,
                StatusType.OK,
                StatusType.OK,
                null,
                UIType.SPLASH,
                null,
                null,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
        }
    }

    /**
     * Reads the wait in seconds from preferences; zero or negative means no cooldown. For example,
     * 30 gives a 30,000 ms timer that ticks every 3,000 ms.
     */
    fun startCooldown() {
        val cooldown: Long = AppPreferencesHelper.getInstance().waitingShowNextInter
        if (cooldown <= 0) {
            return
        }
        // The tick interval is a tenth of the duration; onTick is empty, so only onFinish matters.
        val cooldownTimer = CooldownTimer(cooldown * 1000, cooldown * 100)
        cooldownTimer.start()
    }

    /**
     * Sets cooldownActive when it is constructed, so the cooldown counts as active as soon as it
     * is created, and clears it when the countdown finishes.
     */
    private inner class CooldownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        init {
            cooldownActive = true
        }

        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            cooldownActive = false
        }
    }

    /**
     * Loads the splash ad unless rates are disallowed or the lifetime purchase is owned.
     * isFetching is set true on both success and failure so a waiting screen can continue either
     * way; splashAd changes only on success.
     */
    fun loadSplashInterstitial() {
        if (
        !AppSession.getInstance().isRateAllowed) {
            return
        }
        if (BillingManager.getInstance().isLifetimePurchased) return
        try {
            val start: Long = System.currentTimeMillis()
            // Overwrites the shared adUnitId, so regular-path tracking reports this unit until the
            // next regular or realtime load.
            adUnitId = AdManager.instance.splashInterstitialId
            AdManagerInterstitialAd.load(
                MainApplication.getInstance(),
                adUnitId,
                AdManagerAdRequest.Builder().build(),
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
                        super.onAdLoaded(adManagerInterstitialAd)
                        TaggedLogger.instance.logDebug(TAG,">>>>>>SplashActivity InterSplash onAdLoaded ")
                        splashAd = adManagerInterstitialAd
                        AppSession.getInstance().isFetching = true
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            adUnitId,
                            AdsType.INTER,
                            StatusType.OK,
                            loadTime = System.currentTimeMillis() - start
                        )
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        AppSession.getInstance().isFetching = true
                        TaggedLogger.instance.logDebug(TAG, ">>>>>>>SplashActivity InterSplash onAdFailedToLoad")
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            adUnitId,
                            AdsType.INTER,
                            StatusType.NOK,
                            loadTime = System.currentTimeMillis() - start
                        )
                    }
                }
            )
        } catch (e: Exception) {
            TaggedLogger.instance.logException(TAG, e, "error: ")
        }
    }

    /**
     * The event carries autoShowEnabled so listeners can tell an auto-show request from another
     * one.
     */
    fun postInterstitialEvent() {
        EventBus.getDefault().post(SelectedHolder(autoShowEnabled))
    }

    fun isAutoShowEnabled(): Boolean {
        return autoShowEnabled
    }

    /**
     * True only while a regular or realtime ad is held and not yet cleared by a callback or
     * release.
     */
    fun hasLoadedAd(): Boolean {
        return loadedAd != null
    }

}
