/*
 * Loads and shows AppLovin MAX interstitial, rewarded and banner ads from one singleton that keeps
 * a weak reference to the current activity, which setActivity must supply before anything can
 * load. preloadAds starts the interstitial and rewarded loads, and a loading flag guards each one;
 * the SDK listener clears that flag when the load succeeds or fails. The show functions check
 * readiness before displaying, and listener callbacks drop spent or failed ad objects so the next
 * preloadAds call builds fresh ones. Show outcomes go to the metrics logger and the event tracking
 * manager, rewards and dismissals go to the reward manager's listener, and a closed interstitial
 * posts an EventBus event. loadBanner builds an adaptive banner that puts itself into the given
 * container once loaded.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.billing.BillingManager
import app.core.AppSession
import org.greenrobot.eventbus.EventBus
import app.metrics.MetricsLoggerHelper
import app.model.SelectedHolder
import app.util.TaggedLogger
import util.ViewAnimUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdkUtils
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingReward
import java.lang.ref.WeakReference

object ApplovinManager {
    private val tag: String = "ApplovinManager"
    /**
     * True from the start of an interstitial load until the listener reports load success or
     * failure; while it is set, loadInterstitial returns without starting a second load.
     */
    private var interLoading = false
    /**
     * Set to null after showing, on load failure and on display failure, which makes
     * isInterstitialReady false so preloadAds will build and load a new one.
     */
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Set to null on load failure, display failure, onUserRewarded and onAdHidden; a non-null,
     * ready instance is what isRewardedReady reports.
     */
    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Cleared on load success, load failure and onAdHidden, but not on display failure, because by
     * then the load has already cleared it.
     */
    private var rewardLoading = false

    /**
     * The unit ids are read from AdManager once, when this object is first initialized, and are
     * not read again.
     */
    private val interstitialUnitId: String = AdManager.getApplovinInterId()
    private val rewardedUnitId: String = AdManager.getApplovinRewardedId()
    private val bannerUnitId: String = AdManager.getApplovinBannerId()

    /**
     * Starts as the reward manager's tracking object and is replaced by whatever showRewarded
     * receives; the display-failure report and onUserRewarded use the current value.
     */
    var rewardTracking: TrackingReward = AdManager.getRewardManager().trackingReward
        private set
    /**
     * The reference is weak, so a finished activity can still be collected; once it is gone or was
     * never set, both full-screen loaders do nothing and loadBanner passes null on to the SDK.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Each call replaces the previous activity, and later loads build their ads against the newest
     * one.
     */
    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /**
     * Builds a new MaxInterstitialAd for every load, and the outcome arrives later through the
     * listener attached before loadAd is called.
     */
    private fun loadInterstitial() {
        activityRef?.get()?.let { activity ->
            if (interLoading) return
            interLoading = true

            interstitialAd = MaxInterstitialAd(interstitialUnitId, activity).apply {
                setListener(object : MaxAdListener, MaxAdRevenueListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        TaggedLogger.instance.logDebug(tag, " MaxInterstitialAd onAdLoaded")
                        // Clearing the flag here lets preloadAds start another load after this ad
                        // has been shown and dropped.
                        interLoading = false
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        TaggedLogger.instance.logDebug(
                            tag,
                            " MaxInterstitialAd onAdLoadFailed :${error.message}"
                        )
                        interLoading = false
                        // Dropping the failed object makes isInterstitialReady false, so the next
                        // preloadAds call retries with a fresh instance.
                        interstitialAd = null
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        TaggedLogger.instance.logDebug(tag, " MaxInterstitialAd onAdDisplayed")
                        // The interstitial manager's cooldown starts only once the ad is actually
                        // on screen, not when showInterstitial is called.
                        AdManager.getInterstitialManager().startCooldown()
                        MetricsLoggerHelper.getInstance()!!.recordAdShow(
                            "inter_lovin",
                            "success"
                        )
                        // Across this file, the two statuses follow load then show: OK,OK when
                        // displayed, OK,NOK when loaded but not shown, and NOK,NOK when nothing
                        // was ready. The last argument reflects whether the session allows rating.
                        MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                            AdsType.INTER_APPLOVIN,
                            interstitialUnitId,
                            StatusType.OK,
                            StatusType.OK,
                            null,
                            null,
                            null,
                            null,
                            if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                        )
                    }

                    override fun onAdRevenuePaid(ad: MaxAd) {

                    }

                    override fun onAdHidden(ad: MaxAd) {
                        // Sent once the interstitial closes, carrying the interstitial manager's
                        // auto-show setting, as its own ads do, so subscribers can continue after
                        // the ad.
                        EventBus.getDefault()
                            .post(SelectedHolder(AdManager.getInterstitialManager().isAutoShowEnabled()))
                    }

                    override fun onAdClicked(ad: MaxAd) {

                    }

                    // The ad had loaded but could not be shown, so the report carries the SDK
                    // error code, and the object is dropped so a new load can follow.
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        TaggedLogger.instance.logDebug(
                            tag,
                            " MaxInterstitialAd onAdDisplayFailed :${error.message}"
                        )
                        MetricsLoggerHelper.getInstance()!!.recordAdShow(
                            "inter_lovin",
                            "load_success_show_fail",
                            error.code
                        )
                        MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                            AdsType.INTER_APPLOVIN,
                            interstitialUnitId,
                            StatusType.OK,
                            StatusType.NOK,
                            error.code,
                            null,
                            null,
                            null,
                            if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                        )
                        interstitialAd = null
                    }
                })
            }

            interstitialAd?.loadAd()
        }
    }

    /**
     * Takes the rewarded ad for this unit from MaxRewardedAd.getInstance and sets the listener
     * before loadAd, so that no callback from this load is missed.
     */
    private fun loadRewarded() {
        // The flag is logged before the guard, so a skipped call still leaves a trace showing why.
        TaggedLogger.instance.logDebug(
            tag,
            " MaxRewardedAd handleLoadRewardedAdApplovin isDoingLoadReward $rewardLoading"
        )

        activityRef?.get()?.let { activity ->
            if (rewardLoading) return
            rewardLoading = true
            rewardedAd = MaxRewardedAd.getInstance(rewardedUnitId, activity)
            rewardedAd?.setListener(object :
                MaxRewardedAdListener, MaxAdRevenueListener {
                override fun onAdLoaded(ad: MaxAd) {
                    TaggedLogger.instance.logDebug(tag, " MaxRewardedAd onAdLoaded ")
                    rewardLoading = false
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    TaggedLogger.instance.logDebug(
                        tag,
                        " MaxRewardedAd onAdLoadFailed :${error.message}"
                    )
                    rewardLoading = false
                    rewardedAd = null
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    TaggedLogger.instance.logDebug(tag, " MaxRewardedAd onAdDisplayed ")
                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        "rewarded_lovin",
                        "success"
                    )
                }

                // Approval is written to the reward manager's trackingReward, read afresh here,
                // rather than to the rewardTracking field. The dismissal is then forwarded, and
                // the ad is dropped so preloadAds can load a new one.
                override fun onAdHidden(ad: MaxAd) {
                    TaggedLogger.instance.logDebug(
                        tag,
                        ">>>>>>>>>>>>>>>>>>MaxRewardedAd onAdHidden "
                    )
                    var adMgr = AdManager.instance
                    adMgr.getRewardManager().trackingReward.approve = StatusType.OK
                    adMgr.getRewardManagerOrNull()?.listener?.onRewardedAdDismissScreen()
                    rewardedAd = null
                    rewardLoading = false
                }

                // Reported as loaded but not shown, with the SDK error code, against the tracking
                // object showRewarded stored.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    TaggedLogger.instance.logDebug(
                        tag,
                        " MaxRewardedAd onAdDisplayFailed :${error.message}"
                    )
                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        "rewarded_lovin",
                        "load_success_show_fail",
                        error.code
                    )
                    MainApplication.getInstance().eventTrackingManager.trackRewardAd(
                        AdsType.REWARDED_APPLOVIN,
                        rewardTracking,
                        StatusType.OK,
                        StatusType.NOK,
                        error.code
                    )
                    rewardedAd = null
                }

                override fun onAdClicked(ad: MaxAd) {

                }

                // The reward manager calls are skipped when there is no reward manager, but
                // rewardTracking.status is still set to OK.
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    rewardedAd = null
                    AdManager.getRewardManagerOrNull()?.userEarnedReward = true
                    AdManager.getRewardManagerOrNull()?.listener?.onUserEarnedReward(null)
                    rewardTracking.status = StatusType.OK
                }

                override fun onAdRevenuePaid(ad: MaxAd) {

                }

                override fun onRewardedVideoStarted(ad: MaxAd) {
                }

                override fun onRewardedVideoCompleted(ad: MaxAd) {
                }

            })

            rewardedAd?.loadAd()
        }
    }



    /**
     * Returns the MaxAdView at once, before its load finishes, or null if building it throws. The
     * container only receives the banner in onAdLoaded, and is hidden on load or display failure.
     */
    fun loadBanner(view: RelativeLayout, callback: (() -> Unit)?): MaxAdView? {
        return try {
            val adView = MaxAdView(bannerUnitId, activityRef?.get())
            // The height comes from the SDK's adaptive banner size in dp and is converted to
            // pixels for the layout params; for example, 50 dp at a density of 2.0 gives 100 px,
            // at full parent width.
            val heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activityRef?.get()).height
            val heightPx = AppLovinSdkUtils.dpToPx(activityRef?.get(), heightDp)
            adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
            // These extra parameters ask the SDK for an adaptive banner and give it a width of 400
            // to size against.
            adView.setExtraParameter("adaptive_banner", "true")
            adView.setLocalExtraParameter("adaptive_banner_width", 400)

            val adaptiveHeightPx = adView.adFormat.getAdaptiveSize(400, activityRef?.get()).height
            adView.setListener(object :
                MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    TaggedLogger.instance.logDebug(tag, "MaxBanner onAdLoaded ")
                    // The lifetime purchase is checked when each banner arrives, so a user who
                    // buys it gets the container hidden and the loaded banner is never attached.
                    if (BillingManager.getInstance().isLifetimePurchased) {
                        view.visibility = View.GONE
                    } else {
                        // Removing the old children first means a container that receives a new
                        // banner holds only this one.
                        view.removeAllViews()
                        view.addView(adView)
                        view.visibility = View.VISIBLE
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            bannerUnitId,
                            AdsType.BANNER_APPLOVIN,
                            StatusType.OK
                        )
                    }
                }

                // A failed load hides the container and reports failure to metrics, to event
                // tracking with both statuses NOK, and to trackAd.
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                    ViewAnimUtils.gone(view)
                    TaggedLogger.instance.logDebug(
                        tag,
                        "MaxBanner onAdLoadFailed ${error.message}"
                    )
                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        "banner_lovin",
                        "fail",
                        error.code
                    )
                    MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                        AdsType.BANNER_APPLOVIN,
                        bannerUnitId,
                        StatusType.NOK,
                        StatusType.NOK,
                        error.code,
                        null,
                        null,
                        null,
                        if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                    )

                    MetricsLoggerHelper.getInstance()!!.trackAd(
                        bannerUnitId,
                        AdsType.BANNER_APPLOVIN,
                        StatusType.NOK
                    )


                }

                // The optional callback runs only once the banner is displayed, not when it loads,
                // and never on failure.
                override fun onAdDisplayed(ad: MaxAd) {
                    if (callback != null) {
                        callback.invoke()
                    }
                    TaggedLogger.instance.logDebug(tag, "MaxBanner onAdDisplayed ")

                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        "banner_lovin",
                        "success"
                    )
                    MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                        AdsType.BANNER_APPLOVIN,
                        bannerUnitId,
                        StatusType.OK,
                        StatusType.OK,
                        null,
                        null,
                        null,
                        null,
                        if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                    )
                }

                // The banner loaded but could not be shown, so the container is hidden and the
                // report is OK,NOK with the error code.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    ViewAnimUtils.gone(view)
                    TaggedLogger.instance.logDebug(
                        tag,
                        "MaxBanner onAdDisplayFailed ${error.message}"
                    )
                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                        "banner_lovin",
                        "load_success_show_fail",
                        error.code
                    )
                    MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                        AdsType.BANNER_APPLOVIN,
                        bannerUnitId,
                        StatusType.OK,
                        StatusType.NOK,
                        error.code,
                        null,
                        null,
                        null,
                        if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                    )
                }

                override fun onAdClicked(ad: MaxAd) {

                }

                override fun onAdHidden(ad: MaxAd) {

                }

                override fun onAdExpanded(ad: MaxAd) {

                }

                override fun onAdCollapsed(ad: MaxAd) {

                }
            })

            // Loading starts only after the listener is set, so every outcome reaches the handlers
            // above.
            adView.loadAd()
            adView
        } catch (t: Exception) {
            TaggedLogger.instance.logInfo(tag, " MaxBanner Fail: ${t.message}")
            null
        }
    }

    /**
     * A rewarded load is started only when a reward manager exists, its limit is not reached and
     * no rewarded ad is ready. An interstitial load is started only when the interstitial manager
     * holds no loaded ad of its own and none is ready here. Both loaders also return early if a
     * load is already in flight.
     */
    fun preloadAds() {
        val adManager = AdManager.instance
        adManager.getRewardManagerOrNull()?.let {
            if (!AdManager.isRewardLimitReached() && !isRewardedReady()) {
                loadRewarded()
            }
        }
        if (!adManager.getInterstitialManager().hasLoadedAd() && !isInterstitialReady()) {
            loadInterstitial()
        }
    }

    /**
     * Returns true in both branches, so the result does not say whether an ad appeared. When
     * nothing is ready, it records the failure and calls postInterstitialEvent on the interstitial
     * manager instead of showing an ad.
     */
    fun showInterstitial(): Boolean {
        TaggedLogger.instance.logDebug(tag, " call showInterApplovin")
        if (!isInterstitialReady()) {
            TaggedLogger.instance.logDebug(tag, " showInterAd() Applovin false")
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                "inter_lovin",
                "fail"
            )
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.INTER_APPLOVIN,
                interstitialUnitId,
                StatusType.NOK,
                StatusType.NOK,
                null,
                null,
                null,
                null,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
            AdManager.getInterstitialManager().postInterstitialEvent()
            return true
        }
        TaggedLogger.instance.logDebug(tag, " showInterAd() Applovin true")
        // Clearing the field right after showAd makes isInterstitialReady false at once, so
        // preloadAds can start the next load while this ad is on screen.
        interstitialAd?.showAd()
        interstitialAd = null
        return true
    }

    /**
     * Stores the caller's tracking object and stamps the rewarded unit id onto it before anything
     * else, so even a failure report carries it. It returns false when nothing is ready or showAd
     * throws. Unlike the interstitial, the ad object is left in place here and cleared later by
     * the listener.
     */
    fun showRewarded(rewardTracking: TrackingReward): Boolean {
        TaggedLogger.instance.logDebug(tag, " call showRewardedAdApplovin")
        this.rewardTracking = rewardTracking
        rewardTracking.adUnit = rewardedUnitId
        if (!isRewardedReady()) {
            TaggedLogger.instance.logDebug(tag, " show MaxRewarded false")
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                "rewarded_lovin",
                "fail"
            )
            // Not ready means neither loaded nor shown, so both statuses are NOK; the exception
            // path below reports OK,NOK.
            MainApplication.getInstance().eventTrackingManager.trackRewardAd(
                AdsType.REWARDED_APPLOVIN,
                this.rewardTracking,
                StatusType.NOK,
                StatusType.NOK
            )
            return false
        }

        return try {
            TaggedLogger.instance.logDebug(tag, " show MaxRewarded  true")
            rewardedAd?.showAd()
            true
        } catch (ex: Exception) {
            TaggedLogger.instance.logDebug(tag, " Show MaxRewarded  Exception")
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                "rewarded_lovin",
                "fail"
            )
            MainApplication.getInstance().eventTrackingManager.trackRewardAd(
                AdsType.REWARDED_APPLOVIN,
                this.rewardTracking,
                StatusType.OK,
                StatusType.NOK
            )
            false
        }
    }

    /**
     * A null ad counts as not ready, so the result is true only when an ad object exists and the
     * SDK reports it ready.
     */
    fun isInterstitialReady(): Boolean {
        return interstitialAd?.isReady == true
    }

    fun isRewardedReady(): Boolean {
        return rewardedAd?.isReady == true
    }
}
