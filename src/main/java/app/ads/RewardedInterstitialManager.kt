/*
 * Loads, holds and shows one rewarded interstitial ad through Google Mobile Ads, and reports load,
 * show and reward outcomes to the metrics and reward-tracking helpers. A caller goes through
 * loadAdOrRun or loadAd, then showAd or showAdDirect. The single cached ad in rewardedAd is set by
 * the load callback and cleared by the full-screen callback once it shows or fails to show; either
 * case starts the next load at once. The isLoading flag and the cached ad together keep at most
 * one request in flight. Reward and paid events go to the shared reward manager and the
 * preferences cache, and rewardCount and userEarnedReward on AdManager are shared state that these
 * steps read and write.
 */
package app.ads

import android.app.Activity
import app.billing.BillingManager
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.ui.dialog.LoadingDialogHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType

class RewardedInterstitialManager {

    // ── State ─────────────────────────────────────────────────────────────────
    private var rewardedAd: RewardedInterstitialAd? = null
    /**
     * True from the moment a request is issued until either load callback runs; loadAd returns
     * early while it is set, so overlapping calls don't start a second request.
     */
    private var isLoading = false
    private var adUnitId: String = AdManager.getInterstitialUnitId()
    /**
     * Set by setAdPosition2 and read only when showing fails, to decide whether a download-failure
     * status is also recorded.
     */
    private var detailPosition = false
    val logTag = "RewardedInterstitialManager"

    /**
     * Depends only on the cached ad, so it turns false as soon as the ad starts showing or fails
     * to show.
     */
    val isAdLoaded: Boolean get() = rewardedAd != null

    /**
     * Runs onReady at once when an ad is cached. Otherwise both callbacks go to loadAd, which may
     * return without calling either one if rewarded ads are off or a load is already pending.
     */
    fun loadAdOrRun(onReady: (() -> Unit)?, onFailed: (() -> Unit)?) {
      if(isAdLoaded) onReady?.invoke()
      else loadAd(onReady,onFailed)
    }

    // ── Load ──────────────────────────────────────────────────────────────────
    fun loadAd(onLoaded: (() -> Unit)? = null, onFailed: (() -> Unit)? = null) {
        // With rewarded ads disabled in the session, nothing is requested and neither callback
        // fires.
        if (!AppSession.getInstance().isRewardedEnabled) return
        if (isAdLoaded || isLoading) return

        isLoading = true
        TaggedLogger.logDebug(logTag, ">>>>>> RewardedInterstitialAd loadAd")

        RewardedInterstitialAd.load(
            MainApplication.getInstance(),
            adUnitId,
            AdRequest.Builder().build(),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    TaggedLogger.logDebug(logTag, ">>>>>> RewardedInterstitialAd onRewardedAdLoaded")
                    // The flag is cleared as the ad is stored, so a later loadAd sees the loaded
                    // state rather than a pending one.
                    isLoading = false
                    rewardedAd = ad
                    MetricsLoggerHelper.getInstance()!!
                        .trackAd(
                            adUnitId,
                            AdsType.REWARDED_INTER,
                            StatusType.OK
                        )
                    // Each loaded ad instance gets its own full-screen callback, which clears the
                    // cache and triggers reloading.
                    rewardedAd?.fullScreenContentCallback =
                        RewardedInterstitialCallback(this@RewardedInterstitialManager)
                    // The callback fires only while the loading dialog helper is enabled, so a
                    // caller whose dialog is gone is not resumed.
                    if (onLoaded != null && LoadingDialogHelper.enabled) onLoaded.invoke()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    TaggedLogger.logDebug(
                        logTag,
                        ">>>>> RewardedInterstitialAd onAdFailedToLoad = $adError"
                    )
                    // Both fields are reset so the next loadAd call can issue a fresh request.
                    rewardedAd = null
                    isLoading = false
                    AdManager.retryInterstitialLoad()
                    MetricsLoggerHelper.getInstance()!!.getAdRecorder().apply {
                        setShowState("load_success_show_fail")
                        setErrorCode(adError.getCode())
                        recordAd()
                    }
                    if (onFailed != null && LoadingDialogHelper.enabled) onFailed.invoke()
                    MetricsLoggerHelper.getInstance()!!
                        .trackAd(
                            adUnitId,
                            AdsType.REWARDED_INTER,
                            StatusType.NOK
                        )
                }
            }
        )
    }


    /**
     * Records whether the ad is shown from a detail screen (true) or a collection screen (false),
     * and passes the same choice to the reward tracker as a UI type.
     */
    fun setAdPosition2(isDetail:Boolean){
        detailPosition=isDetail
        AdManager.getRewardManager().trackingReward.setAdPosition(if(isDetail) UIType.DETAIL else UIType.COLLECTION)
    }

    // ── Show ──────────────────────────────────────────────────────────────────
    fun showAd(activity: Activity): Boolean {
        // Lifetime purchasers see no ad; false is returned without any tracking.
        if (BillingManager.getInstance().isLifetimePurchased) return false

        // With nothing cached, a load is started for next time and the attempt is tracked as
        // failed on both statuses.
        if (!isAdLoaded) {
            loadAd(null, null)
            AdManager.getRewardManager().trackResult(StatusType.NOK,StatusType.NOK)
            return false
        }


        try {
            // Turns off app-open ads so they don't appear over or right after this full-screen ad.
            MainApplication.getInstance().isShowAppOpenAds = false
            val adManager = AdManager
            adManager.isInitialized = true
            // rewardCount starts at 1 here; the full-screen callback moves it to 3 only when it is
            // 2 at show time.
            adManager.rewardCount = 1
            // Reset so the reward flag reflects only this showing.
            adManager.getRewardManagerOrNull()?.userEarnedReward=false
            rewardedAd?.show(activity) { rewardItem -> handleRewardEarned(rewardItem) }
            rewardedAd!!.setOnPaidEventListener { adValue -> handlePaidEvent(adValue) }
            return true
        } catch (e: Exception) {
            TaggedLogger
                .logDebug(logTag, ">>>>> RewardedInterstitialAd Exception =" + e.message)
            AdManager.getRewardManager().trackResult(StatusType.OK,StatusType.NOK)

            return false
        }
    }

    /**
     * Shows the cached ad with no purchase check and no load fallback, and changes no AdManager
     * state except resetting the reward flag.
     */
    fun showAdDirect(activity: Activity) {
        AdManager.getRewardManagerOrNull()?.userEarnedReward=false
        rewardedAd?.show(activity) { rewardItem -> handleRewardEarnedFromShow(rewardItem) }
        rewardedAd!!.setOnPaidEventListener { adValue -> handlePaidEventFromShow(adValue) }
    }

    // ── Event Handlers ────────────────────────────────────────────────────────
    private fun handleRewardEarned(rewardItem: com.google.android.gms.ads.rewarded.RewardItem) {
        AdManager.getRewardManagerOrNull()?.userEarnedReward = true
        AdManager.getRewardManagerOrNull()?.listener?.onUserEarnedReward(rewardItem)
        TaggedLogger
            .logDebug(logTag, ">>>>> RewardedInterstitialAd onUserEarnedReward")
    }

    private fun handlePaidEvent(adValue: AdValue) {
        // Converts micros to whole currency units before caching; for example, 2,500,000 micros
        // becomes 2.5.
        AppPreferencesHelper.getInstance()
            .addTroasCache(adValue.valueMicros / 1000000.0, adValue.currencyCode)
    }

    // Handlers used by showAdDirect()
    private fun handleRewardEarnedFromShow(rewardItem: com.google.android.gms.ads.rewarded.RewardItem) {
        AdManager.getRewardManagerOrNull()?.userEarnedReward = true
        AdManager.getRewardManagerOrNull()?.listener?.onUserEarnedReward(rewardItem)
        TaggedLogger
            .logDebug(logTag, ">>>>> RewardedInterstitialAd onUserEarnedReward")
    }

    private fun handlePaidEventFromShow(adValue: AdValue) {
        AppPreferencesHelper.getInstance()
            .addTroasCache(adValue.valueMicros / 1000000.0, adValue.currencyCode)
    }

    // ── FullScreenContentCallback ─────────────────────────────────────────────
    private class RewardedInterstitialCallback(private val manager: RewardedInterstitialManager) :
        FullScreenContentCallback() {

        /**
         * Runs once the ad is on screen. The cached reference is dropped and a new load begins
         * right away, so the next request can be served.
         */
        override fun onAdShowedFullScreenContent() {
            // Read the shown ad's adapter before the reference is cleared
            val mediationAdapterClassName =
                manager.rewardedAd?.responseInfo?.mediationAdapterClassName
            val adManager = AdManager
            adManager.getRewardManagerOrNull()?.userEarnedReward=false
            manager.rewardedAd = null
            adManager.interRetryCount = 0
            manager.loadAd(null, null)

            // equals is called on a nullable string, so a missing adapter name gives false and
            // rewardCount is left alone.
            if (mediationAdapterClassName.equals(
                    "com.google.ads.mediation.applovin.AppLovinMediationAdapter"
                )
                && adManager.rewardCount == 2
            ) {
                adManager.rewardCount = 3
            }

            MetricsLoggerHelper.getInstance()!!.getAdRecorder().apply {
                setShowState("success")
                recordAd()
            }
            TaggedLogger
                .logDebug(manager.logTag, ">>>>> RewardedInterstitialAd showed fullscreen content.")
        }

        /**
         * Clears the ad and reloads, then reports the error code both to the reward tracker and to
         * the listener.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            TaggedLogger
                .logInfo(manager.logTag, ">>>>> RewardedInterstitialAd failed to show fullscreen content.")
            manager.rewardedAd = null
            manager.loadAd(null, null)

            // The download failure status is recorded only when the last setAdPosition2 call
            // marked a detail screen.
            if (manager.detailPosition) MetricsLoggerHelper.getInstance()!!.getDownloadRecorder()
                .setStatus("reward_interstitial_show_fail").recordDownload()

            val adManager = AdManager
            adManager.getRewardManager().trackResult(StatusType.OK,StatusType.NOK,adError.code)

            adManager.getRewardManagerOrNull()?.listener?.onRewardedAdLoadSuccessShowFail(
                adError.code)

        }

        override fun onAdImpression() {
            TaggedLogger
                .logDebug(manager.logTag, ">>>>> RewardedInterstitialAd recorded an impression.")
        }

        override fun onAdClicked() {}

        /**
         * Only notifies the listener, and leaves userEarnedReward as the reward handler set it
         * during the showing.
         */
        override fun onAdDismissedFullScreenContent() {
            TaggedLogger
                .logDebug(manager.logTag, ">>>>> RewardedInterstitialAd dismissed fullscreen content.")
            AdManager.getRewardManagerOrNull()?.listener?.onRewardedAdDismissScreen()
        }
    }
}
