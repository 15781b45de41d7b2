/*
 * Loads and shows one AdMob rewarded ad, and reports each outcome to metrics and to reward
 * tracking. A load stores its result in ad, either from preloadAd in the background or from
 * loadAndShowAd with caller callbacks. The two show methods attach the earned-reward listener, a
 * paid-event listener and the shared full-screen callback to that ad, and the callback drops the
 * ad and starts the next preload once the content appears. Loads are gated by AdManager.adBlocked,
 * and the show paths also write AdManager.isInitialized, rewardCount and bannerRetryCount.
 * trackResult sends the accumulated trackingReward and replaces it with a fresh record, and
 * showAdInActivity falls back to ApplovinManager when no ad is ready.
 */
package app.ads

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.ui.dialog.LoadingDialogHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingReward
import java.lang.ref.WeakReference

class RewardedVideoManager {
    private val logTag = "RewardedVideoManager"
    /**
     * Holds the loaded ad, and isAdLoaded reports whether it is non-null; it is nulled once the ad
     * shows or fails to show, so the next preloadAd can start a new load.
     */
    private var ad: RewardedAd? = null
    private var adUnitId: String = AdManager.getRewardedAdId()
    var listener: RewardedAdListener? = null
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Set true by every successful load and cleared only by resetRetryState; while it is true,
     * preloadAd no longer clears AdManager.adBlocked before checking it.
     */
    private var loadInProgress = false
    private var adsType: AdsType = AdsType.REWARDED
    /**
     * Collects the ad unit, popup and status for the current reward attempt; trackResult swaps in
     * a new instance after each event it sends.
     */
    var trackingReward: TrackingReward = TrackingReward()
        private set


    /**
     * Null until an ad first shows, set false when the content appears and true when the reward
     * arrives with a listener attached, so after dismissal it tells whether the reward was earned.
     */
    var userEarnedReward: Boolean? = null

    private val earnedRewardListener = OnUserEarnedRewardListener { rewardItem ->
        handleUserEarnedReward(rewardItem)
    }

    /**
     * Both show methods share this one callback, installing it on the ad after calling show().
     */
    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // Reverses the isInitialized = true that the show methods set just before show().
            AdManager.isInitialized = false
            TaggedLogger.logDebug(logTag, ">>>>>>RewardedVideoManager onAdDismissedFullScreenContent")
            listener?.onRewardedAdDismissScreen()

        }

      override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            TaggedLogger.logDebug(logTag, ">>>>>>RewardedVideoManager onAdFailedToShowFullScreenContent")


          // On a failed show, records the state and the SDK error code, then tracks watch as OK
          // and click as NOK with that same code.
          val recorder = MetricsLoggerHelper.getInstance()!!.getAdRecorder()
          recorder.setShowState("load_success_show_fail")
          recorder.setErrorCode(adError.code)
          recorder.recordAd()
            trackResult(StatusType.OK, StatusType.NOK, adError.code)
            if (listener !=null){
                listener!!.onRewardedAdLoadSuccessShowFail(adError.code)
            }
            ad = null
            clearAd()
          AdManager.retryBannerOrReset()
        }

      override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            userEarnedReward = false
            val recorder = MetricsLoggerHelper.getInstance()!!.getAdRecorder()
            recorder.setShowState("success")
            recorder.recordAd()
            TaggedLogger.logDebug(logTag, ">>>>>>RewardedVideoManager onAdShowedFullScreenContent")

          // Only when the AppLovin mediation adapter served the ad, a rewardCount of 2 becomes 3;
          // any other value, including the 1 set by the show methods, is left unchanged.
          if (ad!!.responseInfo.mediationAdapterClassName.equals("com.google.ads.mediation.applovin.AppLovinMediationAdapter")) {
                val adManager = AdManager
                if (adManager.rewardCount == 2) {
                    adManager.rewardCount = 3
                }
            }
            // Drops the ad as soon as it is on screen, and preloadAd starts fetching the next one
            // while this one still shows, subject to rate permission and adBlocked.
            clearAd()
           preloadAd()
        }
    }


    /**
     * Without a listener nothing is recorded, so userEarnedReward stays false and trackingReward
     * keeps its earlier status.
     */
    private fun handleUserEarnedReward(rewardItem: RewardItem) {
        if (listener != null) {
            userEarnedReward = true
            trackingReward.setStatus(StatusType.OK)
            listener!!.onUserEarnedReward(rewardItem)
        }
    }

    /**
     * Converts micros to currency units before caching, so 25000 micros becomes 0.025 in
     * adValue.currencyCode; showAdInActivity uses this method.
     */
    private fun reportPaidEventRewarded(adValue: AdValue) {
        AppPreferencesHelper.getInstance().addTroasCache(adValue.valueMicros / 1000000.0, adValue.currencyCode)
    }

    /**
     * Does the same conversion as reportPaidEventRewarded, but for ads shown through
     * showRewardedAd.
     */
    private fun reportPaidEvent(adValue: AdValue) {
        AppPreferencesHelper.getInstance().addTroasCache(adValue.valueMicros / 1000000.0, adValue.currencyCode)
    }

    /**
     * Returns true only when a loaded ad's show() does not throw. If shouldShowRating() is false,
     * it only records an ad metric, with no trackResult call. If no ad is loaded or show() throws,
     * it tracks watch and click as NOK and records the metric.
     */
    fun showRewardedAd(activity: Activity): Boolean {
        val result = AppPreferencesHelper.getInstance().shouldShowRating()
        if (!result) {
            MetricsLoggerHelper.getInstance()!!.getAdRecorder().recordAd()
        } else {

            if (this.isAdLoaded) {
                try {
                    MainApplication.getInstance().isShowAppOpenAds = false
                    val adManager = AdManager
                    adManager.isInitialized = true
                    adManager.rewardCount = 1
                    ad!!.show(activity, earnedRewardListener)
                    ad!!.setOnPaidEventListener { adValue ->
                        reportPaidEvent(
                            adValue
                        )
                    }
                    ad!!.setFullScreenContentCallback(fullScreenCallback)
                    adManager.bannerRetryCount = 0
                    return true

                } catch (e: Exception) {
                    TaggedLogger.logException(logTag, e, "Error cast to Activity")
                }
            }

            trackResult(StatusType.NOK, StatusType.NOK)
            MetricsLoggerHelper.getInstance()!!.getAdRecorder().recordAd()

        }
        return false
    }

    /**
     * Forwards a load failure to the listener if one is set, and does nothing otherwise.
     */
    fun notifyAdLoadFailed() {
        if (listener != null) {
            listener!!.onRewardedAdLoadFailed()
        }
    }
 

    /**
     * Ignores adBlocked and isAdLoaded and replaces ad on success, so it can overlap a preload.
     * The caller's callbacks run only while LoadingDialogHelper.enabled is true, and metrics are
     * tagged REWARDED_REALTIME.
     */
    fun loadAndShowAd(onLoaded: (() -> Unit)?, onFailed: (() -> Unit)?) {
        TaggedLogger.logDebug(logTag, ">>>>>> loadAndShowRewardAdmob")
        val app = MainApplication.getInstance()
        trackingReward.setAdUnit(adUnitId)
        RewardedAd.load(
            app, adUnitId,
            AdManager.buildAdRequest(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    ad = rewardedAd
                    loadInProgress = true
                    val adManager = AdManager
                    // Clears the shared block flag even if a preload started elsewhere is still
                    // pending.
                    adManager.adBlocked = false
                    adManager.getAppOpenAdManager()
                    TaggedLogger.logDebug(logTag, ">>>>>> onRewardedAdLoaded")
                    if (LoadingDialogHelper.enabled) onLoaded?.invoke()
                    MetricsLoggerHelper.getInstance()!!.trackAd(adUnitId,
                        AdsType.REWARDED_REALTIME, StatusType.OK)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    ad = null
                    val adManager = AdManager
                    adManager.adBlocked = false
                    adManager.retryBannerOrReset()
                    TaggedLogger.logDebug(logTag, ">>>>>>Rewarded onAdFailedToLoad ")
                    if (LoadingDialogHelper.enabled) onFailed?.invoke()
                    MetricsLoggerHelper.getInstance()!!.trackAd(adUnitId,
                        AdsType.REWARDED_REALTIME, StatusType.NOK)
                }
            }
        )

    }

    /**
     * Returns without sending or resetting anything when trackingReward has no popup. Otherwise it
     * sends the event together with the session's rate permission and retryCount. It then starts a
     * new record that keeps only the ad unit and popup, so a status of OK set on reward is
     * dropped, and it zeroes retryCount.
     */
    fun trackResult(
        statusWatchAd: StatusType? = null,
        statusClickAd: StatusType? = null,
        code: Int? = null
    ) {
        val popup = trackingReward.getInPopup() ?: return

        // Ghi lại dữ liệu với trạng thái đã biết
        MainApplication.getInstance().eventTrackingManager.trackRewardAd(
            adsType, // Loại quảng cáo đã xác định
            trackingReward,
            statusWatchAd,
            statusClickAd,
            code, // Mã lỗi đã được cung cấp hoặc null
            if (AppSession.Companion.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK,
            AppSession.Companion.getInstance().retryCount
        )

        // Khôi phục lại trackingReward sau khi tracking
        trackingReward = TrackingReward().apply {
            setAdUnit(adUnitId)  // Khôi phục lại adUnitId
            setInPopup(popup)    // Khôi phục lại trạng thái popup
        }

        // Đặt lại retryCount sau khi tracking
        AppSession.Companion.getInstance().retryCount = 0
    }


    fun preloadAd() {
        // No background load happens while the session disallows rating.
        if (! AppSession.getInstance().isRateAllowed) return
        // adBlocked marks a load in flight; while loadInProgress is false it is cleared first, so
        // this check can block only after a successful load has set loadInProgress.
        if (!loadInProgress)  AdManager.adBlocked = false
        if (! this.isAdLoaded && !AdManager.adBlocked) {
            trackingReward.setAdUnit(adUnitId)
            // Set before the request and cleared by either callback, which keeps a second
            // preloadAd from issuing a duplicate load meanwhile.
            AdManager.adBlocked = true
            val app = MainApplication.getInstance()
            RewardedAd.load(
                app, adUnitId,
                AdManager.buildAdRequest(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        super.onAdLoaded(rewardedAd)
                        ad = rewardedAd
                        loadInProgress = true
                        AdManager.adBlocked = false
                        TaggedLogger.logDebug(logTag, ">>>>>> onRewardedAdLoaded")
                        AdManager.getAppOpenAdManager()
                        MetricsLoggerHelper.getInstance()!!.trackAd(adUnitId, AdsType.REWARDED,
                            StatusType.OK)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        ad = null
                        AdManager.adBlocked = false
                        TaggedLogger.logDebug(logTag, ">>>>>>Rewarded onAdFailedToLoad ")
                        AdManager.retryBannerOrReset()
                        MetricsLoggerHelper.getInstance()!!.trackAd(adUnitId, AdsType.REWARDED,
                            StatusType.NOK)
                    }
                }
            )
        }
    }

    val isAdLoaded: Boolean
        get() = ad != null

    /**
     * Returns false while rating is disallowed, and otherwise the result of
     * ApplovinManager.showRewarded for the current record.
     */
    fun isRewardAvailable(): Boolean {
        if (!AppPreferencesHelper.getInstance().shouldShowRating()) return false
        return ApplovinManager.showRewarded(trackingReward)
    }

    /**
     * Unlike showRewardedAd, it keeps a weak reference to the activity and reports paid events
     * through reportPaidEventRewarded. If show() throws, it tracks watch OK and click NOK, then
     * continues into the fallback path below.
     */
    fun showAdInActivity(activity: AppCompatActivity): Boolean {
        if (!AppPreferencesHelper.getInstance().shouldShowRating()) return false
        activityRef = WeakReference(activity)
        if (isAdLoaded) {
            try {
                MainApplication.getInstance().isShowAppOpenAds = false
                val adManager = AdManager
                adManager.isInitialized = true
                adManager.rewardCount = 1
                ad!!.show(activity, earnedRewardListener)
                ad!!.setOnPaidEventListener { adValue -> reportPaidEventRewarded(adValue) }
                ad!!.setFullScreenContentCallback(fullScreenCallback)
                adManager.bannerRetryCount = 0
                return true
            } catch (e: Exception) {
                TaggedLogger.logException(logTag, e, "Error cast to Activity")
                trackResult(StatusType.OK, StatusType.NOK)
            }
        }
        val recorder = MetricsLoggerHelper.getInstance()!!.getAdRecorder()
        recorder.setShowState("fail")
        recorder.recordAd()

        // Captures the record before trackResult replaces trackingReward, so ApplovinManager
        // receives the object that holds this attempt's data.
        var popup = trackingReward
        trackResult(StatusType.NOK, StatusType.NOK)
        preloadAd()
        return ApplovinManager.showRewarded(popup)
    }

    fun setAdsType(setAdsType: AdsType) {
        // The value stored here is read only by trackResult, as the ad type of each tracked reward
        // event.
        adsType = setAdsType
    }

    fun clearAd() {
        // Makes isAdLoaded false, so the next preloadAd is free to load again.
        ad = null
    }

    /** Lets the next preloadAd clear the shared block flag again. */
    fun resetRetryState() {
        loadInProgress = false
    }
}
