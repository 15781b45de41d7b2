/*
 * Central ad coordinator for the app. It keeps retry counters and flags, creates the
 * rewarded-video, interstitial and rewarded-interstitial managers on first use, and reads ad unit
 * ids from resources. It also binds AdMob native ads into NativeAdView layouts and runs the
 * rewarded-interstitial flow through a confirm dialog or a loading dialog. An AdMob native load
 * falls back to an AppLovin one, and either result is published through LiveData. The retry
 * helpers stop at fixed caps (2 for counter, 3 for the others). scheduleRetry posts a 10-second
 * runnable that turns off later scheduling and then calls retryLoad. resetAll zeroes the counters
 * and drops two managers so the getters rebuild them.
 */
package com.tormevel.best.ringtones2017.ads

import app.ads.ApplovinManager
import app.ads.RewardedAdListener
import app.ads.RewardedInterstitialManager
import app.ads.RewardedVideoManager
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.billing.BillingManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.ui.dialog.DialogConfirmRewardInterstitial
import com.tormevel.best.ringtones2017.ui.dialog.LoadingDialogHelper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import app.core.AppSession
import java.util.UUID
import app.util.TaggedLogger
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper

/**
 * Process-wide singleton, so every counter, flag and cached manager below is shared by all screens
 * that call it.
 */
object AdManager {
    /**
     * Returns the object itself, so callers written in a getInstance style reach the same state.
     */
    val instance: AdManager get() = this

    /**
     * Only onRetryTimeout changes this, setting it to false. After that, scheduleRetry posts
     * nothing, and resetAll leaves it unchanged.
     */
    private var retryAllowed = true
    /**
     * Load attempts made through retryNative, capped at 2. Once it reaches 2, refreshAd switches
     * to retryBanner. resetAndRetry and resetAll set it back to 0.
     */
    var counter = 0
    /**
     * Rewarded-video preload attempts made by retryBanner, capped at 3. retryBannerOrReset uses
     * the same cap to decide between retrying and resetting.
     */
    var bannerRetryCount = 0
    /**
     * Raised by loadAppOpenAd and by every call to getAppOpenAdManager. Both count toward the
     * limit of 2 checked in loadAppOpenAd.
     */
    var appOpenRetryCount = 0
    /**
     * Rewarded-interstitial load attempts, capped at 3 by retryInterstitial. retryInterstitialLoad
     * uses it to choose a path.
     */
    var interRetryCount = 0
    /**
     * isRewardLimitReached compares this against 3. resetAll sets it back to 0.
     */
    var rewardCount = 0
    /**
     * Only resetCounter and nothing else in this object changes it.
     */
    var adCounter = 0
    var isInitialized = false
    /**
     * While true, retryNative does nothing and leaves counter as it is.
     */
    var isLoadingInProgress = false
    var isRealtimeLoading = false
    var isShowing = false
    var nativeReady = false
    var rewardFlag = false
    /**
     * While true, retryBanner never preloads a rewarded video.
     */
    var adBlocked = false
    /**
     * When non-empty, buildAdRequest sends it as the max_ad_content_rating extra. Empty means no
     * rating is requested.
     */
    var adContentRating: String = ""
    /**
     * Receives each AdMob native ad loaded by loadAdManagerNative through postValue. clearLiveData
     * sets it back to null.
     */
    val nativeAdLiveData = MutableLiveData<NativeAd?>()
    /**
     * Receives the AppLovin native view used as the fallback when the AdMob native load in
     * loadAdManagerNative fails.
     */
    val appLovinViewLiveData = MutableLiveData<MaxNativeAdView?>()
    /**
     * The AppLovin native ad currently kept. It is destroyed when the next one loads in
     * loadMaxNativeAd.
     */
    private var lastAppLovinAd: MaxAd? = null
    /**
     * Starts as the time this object was first touched, in epoch milliseconds.
     */
    var lastShownTime = System.currentTimeMillis()
    /**
     * Null until getRewardManager first runs. resetAll clears the ad and sets it back to null.
     */
    private var rewardManager: RewardedVideoManager? = null
    /**
     * Cached by getInterstitialManager. resetAll releases it and sets it to null, so the next
     * getter call fetches InterstitialManager.getInstance again.
     */
    private var interstitialManager: InterstitialManager? = null
    /**
     * Created on first use by getRewardedManager. Unlike the two fields above, resetAll keeps it.
     */
    private var rewardedManager: RewardedInterstitialManager? = null
    /**
     * Set by showRewardedRealtime before its load starts. That load's callbacks read it back
     * through getCurrentDialogOrThrow.
     */
    var currentDialog: LoadingDialogHelper? = null

    /**
     * Returns the cached manager without creating one, so a caller can check for it without
     * starting a manager.
     */
    fun getRewardManagerOrNull(): RewardedVideoManager? = rewardManager

    /**
     * Creates the manager on first call and caches it. Later calls return the same instance until
     * resetAll drops it.
     */
    fun getRewardManager(): RewardedVideoManager {
        return rewardManager ?: RewardedVideoManager().also {
            rewardManager = it
        }
    }

    fun getInterstitialManager(): InterstitialManager {
        // Takes the shared instance from InterstitialManager.getInstance and caches the reference
        // here, so release in destroyInterstitial and resetAll acts on that instance.
        return interstitialManager ?: InterstitialManager.getInstance().also {
            interstitialManager = it
        }
    }

    fun getRewardedManager(): RewardedInterstitialManager {
        // Built once and then reused. resetAll does not clear it, so its loaded state lasts across
        // resets.
        return rewardedManager ?: RewardedInterstitialManager().also {
            rewardedManager = it
        }
    }

    /**
     * Raises appOpenRetryCount on every call, even when the caller only needs the reference. The
     * returned value comes straight from AppOpenAdManager.getInstance.
     */
    fun getAppOpenAdManager(): AppOpenAdManager {
        appOpenRetryCount++
        return AppOpenAdManager.getInstance()
    }

    /**
     * Reads splashAd from the interstitial manager, creating that manager first if needed. Returns
     * null when no splash interstitial is held.
     */
    fun getInterstitialAd(): AdManagerInterstitialAd? = getInterstitialManager().splashAd

    /**
     * Throws NullPointerException when no dialog has been stored. showRewardedRealtime stores one
     * before starting the load whose callbacks call this.
     */
    fun getCurrentDialogOrThrow(): LoadingDialogHelper {
        return currentDialog!!
    }

    /**
     * Looks at the mediation adapter class name of the ad response. Returns false for a null ad, a
     * missing responseInfo or a missing adapter name.
     */
    fun isFacebookMediated(ad: NativeAd?): Boolean {
        val adapter = ad?.responseInfo?.mediationAdapterClassName
        return adapter?.startsWith("com.google.ads.mediation.facebook") == true
    }

    /**
     * Works out the adaptive banner width in dp. It uses the banner view's own width once the view
     * is laid out, and otherwise the display width. Example: with the view at 0 and a display 1080
     * px wide at density 2.75, the width is 1080 / 2.75 = 392 dp. With the view at 720 px, it is
     * 720 / 2.75 = 261.8, truncated to 261 dp.
     */
    fun getAdaptiveBannerSize(activity: AppCompatActivity, viewBannerCustom: View): AdSize {
        // From API 30 the display comes from Activity.display. Older versions use the deprecated
        // WindowManager.defaultDisplay.
        @Suppress("DEPRECATION")
        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            activity.display
        else
            activity.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display?.getMetrics(metrics)
        var widthPixels = metrics.widthPixels.toFloat()

        val density = metrics.density

        val measuredW = viewBannerCustom.width.toFloat()
        // A width of 0 means the view has not been measured yet, so the display width set above is
        // kept.
        if (measuredW != 0f) widthPixels = measuredW

        // toInt truncates toward zero, so a fractional dp width is rounded down before the
        // adaptive size is requested.
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    fun createNativeAdOptions(): NativeAdOptions {
        // Native video assets start muted.
        val vo = VideoOptions.Builder().setStartMuted(true).build()
        return NativeAdOptions.Builder().setVideoOptions(vo).build()
    }

    private fun postNativeAd(nativeAd: NativeAd) {
        nativeAdLiveData.postValue(nativeAd)
    }

    /**
     * Adds a paid-event listener and then delegates to bindNativeAdContent. All three log helpers
     * write the same revenue entry, so any of them records the same value.
     */
    fun bindNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        nativeAd.setOnPaidEventListener { adValue ->
            logInterstitialAdValue(adValue)
        }
        bindNativeAdContent(nativeAd, adView)
    }

    /**
     * Sets counter back to 0 and clears bannerRetryCount only while no rewarded video is loaded.
     * It then attempts one load and cancels any pending timed retry on the current handler.
     */
    fun resetAndRetry() {
        counter = 0
        if (!getRewardManager().isAdLoaded) {
            bannerRetryCount = 0
        }
        retryNative()
        retryHandler?.removeCallbacks(retryRunnable)
    }

    /**
     * While appOpenRetryCount is below 2, this fetches an app-open ad and returns. Otherwise it
     * falls back to the timed retry.
     */
    fun loadAppOpenAd() {
        if (appOpenRetryCount < 2) {
            // Each fetch here raises appOpenRetryCount by one. With the limit of 2, two calls
            // fetch; later calls go to
            // scheduleRetry until resetAll clears the count.
            appOpenRetryCount++
            AppOpenAdManager.getInstance().fetchAd()
            return
        }

        scheduleRetry()
    }

    /**
     * The AppLovin unit ids always come from string resources and have no test-mode branch.
     */
    fun getApplovinInterId(): String =
        MainApplication.instance.getString(R.string.applovin_inter_id)

    fun getApplovinRewardedId(): String =
        MainApplication.instance.getString(R.string.applovin_rewarded_id)

    fun getApplovinBannerId(): String =
        MainApplication.instance.getString(R.string.applovin_banner_id)

    fun getApplovinNativeId(): String =
        MainApplication.instance.getString(R.string.applovin_native_id)

    /**
     * Each id getter below follows one pattern: a fixed test unit id when isTestMode is true,
     * otherwise a string resource. Because isTestMode returns false, the resource branch is the
     * one taken.
     */
    val splashNativeId: String
        get() = if (isTestMode()) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            MainApplication.instance.getString(R.string.admod_ad_splash_native_id)
        }

    fun getNativeId(): String = if (isTestMode()) {
        "ca-app-pub-3940256099942544/2247696110"
    } else {
        MainApplication.instance.getString(R.string.admod_ad_native_id)
    }

    /**
     * bannerId and getBannerAdId read different resources, detail_banner_unit_id and
     * admod_ad_banner_id, so the banner call sites stay separate.
     */
    val bannerId: String
        get() = if (isTestMode()) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            MainApplication.instance.getString(R.string.detail_banner_unit_id)
        }

    val appOpenId: String
        get() = if (isTestMode()) {
            "ca-app-pub-3940256099942544/3419835294"
        } else {
            MainApplication.instance.getString(R.string.admod_ad_app_open_ads_id)
        }

    fun getBannerAdId(): String {
        return if (isTestMode()) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            MainApplication.instance.getString(R.string.admod_ad_banner_id)
        }
    }

    val splashInterstitialId: String
        get() = if (isTestMode()) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            MainApplication.instance.getString(R.string.admod_ad_inter_splash_id)
        }

    val faqBannerId: String
        get() = if (isTestMode()) {
            "ca-app-pub-3940256099942544/6300978111"
        } else {
            MainApplication.instance.getString(R.string.config_faq_banner_unit_id)
        }

    fun getRewardedAdId(): String {
        return if (isTestMode()) {
            "ca-app-pub-3940256099942544/5224354917"
        } else {
            MainApplication.instance.getString(R.string.admod_ad_rewarded_id)
        }
    }

    val interstitialId: String
        get() = if (isTestMode()) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            MainApplication.instance.getString(R.string.admod_ad_inter_id)
        }

    val welcomeBackNativeId: String
        get() = if (isTestMode()) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            MainApplication.instance.getString(R.string.admod_ad_native_welcome_back)
        }

    fun getNativeAgeBackupId(): String {
        return if (isTestMode()) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            MainApplication.instance.getString(R.string.admod_ad_native_age_backup)
        }
    }

    fun getNativeSuccessId(): String {
        return if (isTestMode()) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            MainApplication.instance.getString(R.string.setting_success_native_id)
        }
    }

    /**
     * Despite its name, this reads rewarded_interstitial_unit_id. showRewardInterstitial records
     * it as the tracked ad unit.
     */
    fun getInterstitialUnitId(): String {
        return if (isTestMode()) {
            "ca-app-pub-3940256099942544/5354046379"
        } else {
            MainApplication.instance.getString(R.string.rewarded_interstitial_unit_id)
        }
    }

    /**
     * Chooses a path from counter. With counter at 0 or 1 it tries retryNative. From 2 onward it
     * moves to the rewarded-video preload in retryBanner.
     */
    fun refreshAd() {
        if (counter < 2) retryNative() else retryBanner()
    }

    /**
     * Preloads a rewarded video only when all three hold: fewer than 3 tries so far, no video
     * already loaded, and adBlocked false. Example: a third allowed call raises bannerRetryCount
     * from 2 to 3, and every later call is ignored.
     */
    fun retryBanner() {
        if (bannerRetryCount < 3 && !getRewardManager().isAdLoaded && !adBlocked) {
            bannerRetryCount++
            getRewardManager().preloadAd()
        }
    }

    /**
     * Posts retryRunnable with a 10,000 ms delay on the main looper, but only while retryAllowed
     * is true and no interstitial is loaded. Each call builds a new Handler and stores it in
     * retryHandler, which removeCallbacks later uses.
     */
    fun scheduleRetry() {
        if (retryAllowed && !isInterstitialLoaded()) {
            retryHandler = Handler(Looper.getMainLooper())
            retryHandler!!.postDelayed(retryRunnable, 10_000)
        }
    }

    private fun isInterstitialLoaded(): Boolean = getInterstitialManager().hasLoadedAd()

    /**
     * Raises counter and asks the interstitial manager to loadIfNeeded. This happens only below 2
     * attempts and while no load is marked in progress.
     */
    fun retryNative() {
        if (counter < 2 && !isLoadingInProgress) {
            counter++
            getInterstitialManager().loadIfNeeded()
        }
    }

    /**
     * Loads a rewarded interstitial only below 3 attempts and only when none is already loaded.
     */
    fun retryInterstitial() {
        if (interRetryCount < 3 && !getRewardedManager().isAdLoaded) {
            interRetryCount++
            getRewardedManager().loadAd()
        }
    }

    /**
     * Uses rewarded-interstitial retries until 3 attempts are used, then falls through to
     * retryNative.
     */
    fun retryInterstitialLoad() {
        if (interRetryCount < 3) retryInterstitial() else retryNative()
    }

    /**
     * Below 3 banner tries it retries the rewarded-video preload. Otherwise it resets the reward
     * manager's retry state and calls getAppOpenAdManager, whose only effect here is raising
     * appOpenRetryCount.
     */
    fun retryBannerOrReset() {
        if (bannerRetryCount < 3) retryBanner() else {
            getRewardManager().resetRetryState()
            getAppOpenAdManager()
        }
    }

    /**
     * Checks in order of priority. With no interstitial loaded it restarts the native/interstitial
     * path. With no rewarded video it starts a fresh preload cycle from a zero count. With both
     * present it preloads AppLovin ads.
     */
    fun retryLoad() {
        if (!isInterstitialLoaded()) {
            resetAndRetry()
        } else if (!getRewardManager().isAdLoaded) {
            bannerRetryCount = 0
            getRewardManager().preloadAd()
        } else {
            ApplovinManager.preloadAds()
        }
    }

    /**
     * A lifetime purchase always returns false. Otherwise the reward manager decides availability.
     */
    fun canShowReward(): Boolean =
        if (BillingManager.getInstance().isLifetimePurchased) {
            false
        } else {
            getRewardManager().isRewardAvailable()
        }

    /**
     * This calls showAdInActivity, so a true result comes from an actual show attempt, not just a
     * check.
     */
    fun canShowRewardInActivity(activity: AppCompatActivity): Boolean =
        if (BillingManager.getInstance().isLifetimePurchased) {
            false
        } else {
            getRewardManager().showAdInActivity(activity)
        }

    /**
     * Like the method above, this shows the rewarded ad through the given Activity and returns
     * that call's result.
     */
    fun canShowRewardFromActivity(activity: Activity): Boolean =
        if (BillingManager.getInstance().isLifetimePurchased) {
            false
        } else {
            getRewardManager().showRewardedAd(activity)
        }

    /**
     * True once 3 or more rewards have been counted.
     */
    fun isRewardLimitReached(): Boolean = rewardCount >= 3

    private fun logInterstitialAdValue(adValue: AdValue) {
        // Turns micros into currency units before caching. Example: 1,250,000 micros in USD is
        // stored as 1.25 USD.
        AppPreferencesHelper.getInstance().addTroasCache(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
    }

    private fun logNativeAdValue(adValue: AdValue) {
        AppPreferencesHelper.getInstance().addTroasCache(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
    }

    private fun logNativeBannerAdValue(adValue: AdValue) {
        AppPreferencesHelper.getInstance().addTroasCache(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
    }

    /**
     * Uses setValue rather than postValue, so LiveData requires this to run on the main thread.
     */
    fun clearLiveData() {
        nativeAdLiveData.value = null
        appLovinViewLiveData.value = null
    }

    /**
     * Binds a full native layout. The headline, call-to-action, icon and stars views must exist
     * with the expected types, because they are cast or dereferenced with !!. Advertiser and body
     * views may be missing.
     */
    fun bindNativeAdFull(ad: NativeAd?, adView: NativeAdView) {
        // The media view is looked up before the null check on ad, and it may be null if the
        // layout has no ad_media_content.
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media_content)
        if (ad == null) return
        ad.setOnPaidEventListener { logNativeBannerAdValue(it) }
        adView.mediaView = mediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        (adView.headlineView as TextView).text = ad.headline
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)

        // A missing call-to-action hides the button. Otherwise the button is shown again, which
        // matters when a reused view was hidden by an earlier ad.
        if (ad.callToAction == null) adView.callToActionView!!.visibility = View.GONE
        else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = ad.callToAction
        }

        adView.bodyView?.let {
            if (ad.body != null) {
                (it as? TextView)?.text = ad.body
                // With the session flag set, the body scrolls on one line without end: a repeat
                // limit of -1 means unlimited. isSelected must be true for a TextView marquee to
                // run.
                if (AppSession.getInstance().isMarqueeEnabled) {
                    (it as? TextView)?.setSingleLine(true)
                    (it as? TextView)?.setHorizontallyScrolling(true)
                    (it as? TextView)?.ellipsize = TextUtils.TruncateAt.MARQUEE
                    (it as? TextView)?.marqueeRepeatLimit = -1
                    (it as? TextView)?.isSelected = true
                }
            }
        }

        // A missing icon hides its view. Otherwise the drawable is set, but visibility is not
        // restored here.
        if (ad.icon == null) adView.iconView!!.visibility = View.GONE
        else (adView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)

        // Star rating follows the same rule: hidden when absent, otherwise converted from Double
        // to Float.
        if (ad.starRating == null) adView.starRatingView!!.visibility = View.GONE
        else (adView.starRatingView as RatingBar?)?.rating = ad.starRating!!.toFloat()

        adView.advertiserView?.let {
            if (ad.advertiser == null) it.visibility = View.GONE
            else {
                (it as TextView).text = ad.advertiser
                it.visibility = View.VISIBLE
            }
        }

        // The ad is attached only after every asset view has been registered, so the SDK sees the
        // final view mapping.
        adView.setNativeAd(ad)
        // mediaContent is dereferenced with !!, so an ad without media content throws here.
        val mediaContent = ad.mediaContent!!
        val videoController = mediaContent.videoController
        mediaView?.let {
            // The media view gets a minimum height of 120 px for video and 100 px otherwise. The
            // lifecycle callback object overrides nothing.
            if (videoController.hasVideoContent()) {
                it.minimumHeight = 120
                videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {})
            } else it.minimumHeight = 100
        }
    }

    /**
     * Registers the asset views only and sets no ad content. It returns early for a null view. If
     * the layout has no media view, it stops after storing null as the media view.
     */
    fun bindMediaView(view: NativeAdView?) {
        if (view == null) return
        val mediaView = view.findViewById<MediaView>(R.id.ad_media_content)
        view.mediaView = mediaView
        if (mediaView == null) return
        view.headlineView = view.findViewById(R.id.ad_headline)
        view.callToActionView = view.findViewById(R.id.ad_call_to_action)
        view.iconView = view.findViewById(R.id.ad_app_icon)
        view.starRatingView = view.findViewById(R.id.ad_stars)
        view.advertiserView = view.findViewById(R.id.ad_advertiser)
        view.bodyView = view.findViewById(R.id.ad_body)
    }

    /**
     * Binds ad content into asset views that were registered earlier, for example by
     * bindMediaView, because it reads adView.headlineView and similar rather than looking up ids.
     * With no media view in the layout it returns before binding anything. Safe casts skip any
     * asset view that is missing.
     */
    fun bindNativeAdContent(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media_content) ?: return
        adView.mediaView = mediaView

        nativeAd.setOnPaidEventListener { logNativeAdValue(it) }

        (adView.headlineView as? TextView)?.text = nativeAd.headline

        if (nativeAd.callToAction == null) adView.callToActionView?.visibility = View.GONE
        else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) adView.iconView?.visibility = View.GONE
        else {
            (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon!!.drawable)
            (adView.iconView as? ImageView)?.visibility = View.VISIBLE
        }

        if (nativeAd.starRating == null) adView.starRatingView?.visibility = View.GONE
        else {
            (adView.starRatingView as? RatingBar)?.rating = nativeAd.starRating!!.toFloat()
            (adView.starRatingView as? RatingBar)?.visibility = View.VISIBLE
        }

        // With no advertiser, the advertiser view is hidden, then reused for the body text and
        // shown again when a body exists. Example: advertiser null and body "Try it" leaves that
        // view visible with "Try it". If both are null, it stays hidden.
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.GONE
            if (nativeAd.body != null) {
                (adView.advertiserView as? TextView)?.text = nativeAd.body
                (adView.advertiserView as? TextView)?.visibility = View.VISIBLE
            }
        } else {
            (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
            (adView.advertiserView as? TextView)?.visibility = View.VISIBLE
        }

        adView.setNativeAd(nativeAd)
        // As in bindNativeAdFull, media content must be present. The media view is non-null here
        // because of the early return above.
        val mediaContent = nativeAd.mediaContent!!
        val videoController = mediaContent.videoController
        if (videoController.hasVideoContent()) {
            adView.mediaView!!.minimumHeight = 120
            videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {})
        } else adView.mediaView!!.minimumHeight = 100
    }

    /**
     * Delegates to the interstitial manager's splash interstitial show.
     */
    fun showInterstitial(activity: Activity) {
        getInterstitialManager().showSplashInterstitial(activity)
    }

    /**
     * Returns whatever requestInterstitial reports. force defaults to true.
     */
    fun showInterstitialWithType(
        activity: Activity,
        isResume: Boolean,
        force: Boolean = true,
        positionInter: UIType
    ): Boolean = getInterstitialManager().requestInterstitial(activity, isResume, force, positionInter)

    /**
     * Sets the tracking ad type and stores callback as the reward manager's listener. If a
     * rewarded interstitial is already loaded, it goes through the confirm dialog. Otherwise it
     * loads one in real time behind a loading dialog. In both paths onCallAction is the
     * continuation when no ad is shown.
     */
    fun showRewardedInterstitialAd(activity: AppCompatActivity, onCallAction: () -> Unit, callback: RewardedAdListener) {
        getRewardedManager().setAdPosition2(false)
        getRewardManager().setAdsType(AdsType.REWARDED_INTER)
        MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_interstitial")
        getRewardManager().listener = callback

        if (getRewardedManager().isAdLoaded) {
            AppSession.getInstance().isRewardPending = false
            MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_interstitial")
            // Any AppCompatActivity is accepted here and in the realtime branch.
            showRewardInterstitial(activity) {
                onCallAction()
            }
        } else {
            showRewardedRealtime(activity) {
                onCallAction()
            }
        }
    }

    /**
     * The popup value defaults to REQUIRE when tracking has none. A failed show is recorded with
     * that value first. Then the tracking record is switched to the realtime type and marked OK
     * for the upcoming attempt.
     */
    private fun showRewardedRealtime(activity: AppCompatActivity, onCallAction: () -> Unit) {
        var inPopup = getRewardManager().trackingReward.inPopup
        if (inPopup == null) inPopup = PopUpReward.REQUIRE

        onRewardFailed(inPopup)
        MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_interstitial_realtime")
        getRewardManager().setAdsType(AdsType.REWARDED_REALTIME)
        val reward = getRewardManager().trackingReward
        reward.inPopup = inPopup
        reward.approve = StatusType.OK
        reward.status = StatusType.OK

        // The loading dialog is stored so the load callbacks below can dismiss it. The lambda
        // given to show runs onCallAction.
        currentDialog = LoadingDialogHelper(activity).also { dialog ->
            dialog.show { onCallAction() }
        }

        // When the ad is ready, the dialog closes, the pending-reward flag clears and the ad is
        // shown directly. When it fails, the dialog closes and onCallAction still runs, so the
        // caller's action goes ahead without an ad.
        getRewardedManager().loadAdOrRun(
            onReady = {
                getCurrentDialogOrThrow().dismiss()
                AppSession.getInstance().isRewardPending = false
                getRewardedManager().showAdDirect(activity)
            },
            onFailed = {
                getCurrentDialogOrThrow().dismiss()
                onCallAction()
            }
        )
    }

    /**
     * Marks the tracking record with popup REQUIRE and the rewarded-interstitial unit id. It then
     * asks the user through a confirm dialog before showing.
     */
    private fun showRewardInterstitial(activity: AppCompatActivity, onCallAction: () -> Unit) {
        getRewardManager().trackingReward.inPopup = PopUpReward.REQUIRE
        getRewardManager().trackingReward.adUnit = getInterstitialUnitId()
        MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_interstitial")

        DialogConfirmRewardInterstitial.newInstance("COLLECTION").also { dialog ->
            dialog.onShowAd = {
                if (!getRewardedManager().showAd(activity)) {
                    onCallAction()
                }
            }

            // Skipping marks approve and status as NOK and tracks the result. onCallAction is not
            // called on this path.
            dialog.onSkipAd = {
                val reward = getRewardManager().trackingReward
                reward.approve = StatusType.NOK
                reward.status = StatusType.NOK
                getRewardManager().trackResult(StatusType.OK, StatusType.NOK)
            }

            dialog.show(activity.supportFragmentManager, "DialogConfirmRewardInterstitial")
        }
    }

    /**
     * Records a failed reward. approve defaults to NOK, status is always NOK, and the ad recorder
     * logs a "fail" show before trackResult runs with NOK, NOK.
     */
    fun onRewardFailed(popupValue: PopUpReward, isApprove: StatusType = StatusType.NOK) {
        val reward = getRewardManager().trackingReward
        reward.inPopup = popupValue
        reward.approve = isApprove
        reward.status = StatusType.NOK
        MetricsLoggerHelper.getInstance()!!.getAdRecorder().apply {
            setShowState("fail")
            recordAd()
        }
        getRewardManager().trackResult(StatusType.NOK, StatusType.NOK)
    }

    /**
     * Returns without loading for lifetime purchasers. Each call creates a new loader for the
     * AppLovin native unit. originUI is passed only to the trackAd calls as the ad position.
     */
    fun loadMaxNativeAd(
        context: Context,
        onLoadSuccess: (MaxNativeAdView?, MaxAd?) -> Unit,
        originUI: String? = null
    ) {
        val isRemoveAds = BillingManager.getInstance().isLifetimePurchased
        if (isRemoveAds) return

        val nativeAdLoader = MaxNativeAdLoader(getApplovinNativeId(), context)
        TaggedLogger.logInfo("AppLovinNative", ">>>> Request AppLovin Native Ad <<<<<<<<<<<")

        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            // A failure is reported to three trackers, and nothing is passed back to the caller.
            // requestAdStatus reflects whether native ads are enabled for the session.
            override fun onNativeAdLoadFailed(adUnitId: String, maxError: MaxError) {
                TaggedLogger.logDebug("AppLovinNative", "onNativeAdLoadFailed error $maxError")
                MetricsLoggerHelper.getInstance()!!.recordAdShow(
                    "native_lovin",
                    "fail",
                    maxError.code
                )
                MainApplication.instance.eventTrackingManager.trackAdsShow(
                    AdsType.NATIVE_APPLOVIN,
                    getApplovinNativeId(),
                    StatusType.NOK,
                    StatusType.NOK,
                    maxError.code,
                    requestAdStatus = if (AppSession.getInstance().isNativeEnabled) {
                        StatusType.OK
                    } else {
                        StatusType.NOK
                    }
                )
                MetricsLoggerHelper.getInstance()!!.trackAd(
                    getApplovinNativeId(),
                    AdsType.NATIVE_APPLOVIN,
                    StatusType.NOK,
                    adPosition = originUI
                )
            }

            override fun onNativeAdLoaded(view: MaxNativeAdView?, maxAd: MaxAd) {
                super.onNativeAdLoaded(view, maxAd)
                TaggedLogger.logDebug("AppLovinNative", "onNativeAdLoaded")
                // Release the previously loaded AppLovin native ad before keeping the new one
                if (lastAppLovinAd != null) nativeAdLoader.destroy(lastAppLovinAd)
                lastAppLovinAd = maxAd
                // The caller gets the new view and ad before any success tracking is sent.
                onLoadSuccess(view, lastAppLovinAd)
                MetricsLoggerHelper.getInstance()!!.recordAdShow(
                    "native_lovin",
                    "success"
                )
                MainApplication.instance.eventTrackingManager.trackAdsShow(
                    AdsType.NATIVE_APPLOVIN,
                    getApplovinNativeId(),
                    StatusType.OK,
                    StatusType.OK,
                    requestAdStatus = if (AppSession.getInstance().isNativeEnabled) {
                        StatusType.OK
                    } else {
                        StatusType.NOK
                    }
                )
                MetricsLoggerHelper.getInstance()!!.trackAd(
                    getApplovinNativeId(),
                    AdsType.NATIVE_APPLOVIN,
                    StatusType.OK,
                    adPosition = originUI
                )
            }
        })
        nativeAdLoader.loadAd()
    }

    /** Builds a request, optionally with a collapsible banner setting. */
    fun buildAdRequest(isCollapsible: Boolean = false): AdManagerAdRequest {
        // Network extras for the AdMob adapter. The bundle can stay empty when there is no rating
        // and no collapsible setting.
        val extras = Bundle()
        if (adContentRating.isNotEmpty()) {
            extras.putString("max_ad_content_rating", adContentRating)
        }
        if (isCollapsible) {
            // A collapsible request gets a fresh random request id on every call, so no two built
            // requests share one.
            extras.putString("collapsible", "bottom")
            extras.putString("collapsible_request_id", UUID.randomUUID().toString())
        }
        return AdManagerAdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    /**
     * Returns early when the session disables native ads, so requestAdStatus in the listener below
     * is always OK in practice. A loaded ad reaches observers through nativeAdLiveData via
     * postValue, which works from any thread.
     */
    fun loadAdManagerNative(context: Context) {
        if (!AppSession.getInstance().isNativeEnabled) return

        val adLoader: AdLoader.Builder = AdLoader.Builder(context, getNativeSuccessId())
        adLoader.forNativeAd { ad -> postNativeAd(ad) }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)

        // Despite its name, adLoadListener holds the built AdLoader, which loadAd is later called
        // on.
        val adLoadListener = adLoader.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                MetricsLoggerHelper.getInstance()!!.recordAdShow(
                    "native",
                    "fail",
                    loadAdError.code
                )
                MainApplication.instance.eventTrackingManager.trackAdsShow(
                    AdsType.NATIVE,
                    getNativeSuccessId(),
                    StatusType.NOK,
                    StatusType.NOK,
                    loadAdError.code,
                    requestAdStatus = if (AppSession.getInstance().isNativeEnabled) {
                        StatusType.OK
                    } else {
                        StatusType.NOK
                    }
                )
                // Fall back to an AppLovin native ad when the AdMob one fails
                loadMaxNativeAd(
                    context,
                    onLoadSuccess = { nativeAdView, _ -> appLovinViewLiveData.postValue(nativeAdView) }
                )
                MetricsLoggerHelper.getInstance()!!.trackAd(
                    getNativeSuccessId(),
                    AdsType.NATIVE,
                    StatusType.NOK
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                MetricsLoggerHelper.getInstance()!!.recordAdShow(
                    "native",
                    "success"
                )
                MainApplication.instance.eventTrackingManager.trackAdsShow(
                    AdsType.NATIVE,
                    getNativeSuccessId(),
                    StatusType.OK,
                    StatusType.OK,
                    requestAdStatus = if (AppSession.getInstance().isNativeEnabled) {
                        StatusType.OK
                    } else {
                        StatusType.NOK
                    }
                )
                MetricsLoggerHelper.getInstance()!!.trackAd(
                    getNativeSuccessId(),
                    AdsType.NATIVE,
                    StatusType.OK
                )
            }
        }).build()
        // The request is built directly, not through buildAdRequest, so adContentRating is not
        // sent for this native load.
        adLoadListener.loadAd(AdManagerAdRequest.Builder().build())
    }

    fun showAppOpenAd() {
        // Shows the app-open ad only if AppOpenAdManager reports one available.
        AppOpenAdManager.getInstance().showAdIfAvailable()
    }

    fun clearAppOpenAd() {
        AppOpenAdManager.getInstance().removeAppOpenAd()
    }

    fun destroyInterstitial() {
        // Releases the cached interstitial manager but keeps the reference, unlike resetAll.
        getInterstitialManager().release()
    }

    fun resetCounter() {
        // Only adCounter is cleared. All other counters are left unchanged.
        adCounter = 0
    }

    /**
     * Set when this object initializes, in epoch milliseconds.
     */
    var lastLoadTime = System.currentTimeMillis()

    /**
     * Replaced by each scheduleRetry call. removeCallbacks in resetAndRetry and resetAll acts only
     * on the latest handler.
     */
    private var retryHandler: Handler? = null

    // Always false: the test ad unit ids are never used.
    private fun isTestMode(): Boolean = false

    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the exact one that was
     * posted.
     */
    private val retryRunnable = Runnable { onRetryTimeout() }

    /**
     * Turns off retryAllowed before retrying. Once a timeout has run, later scheduleRetry calls
     * post nothing, because nothing in this object sets it back to true.
     */
    private fun onRetryTimeout() {
        retryAllowed = false
        retryLoad()
    }

    /**
     * Returns counters and flags to their defaults. It clears and drops the rewarded-video and
     * interstitial managers, removes the app-open ad and cancels the pending timed retry.
     * rewardedManager, retryAllowed, adCounter and the LiveData values are left as they are.
     */
    fun resetAll() {
        counter = 0
        bannerRetryCount = 0
        appOpenRetryCount = 0
        interRetryCount = 0
        isLoadingInProgress = false
        isShowing = false
        adBlocked = false
        nativeReady = false
        rewardFlag = false
        rewardCount = 0
        // The ad is cleared before the reference is dropped, and the next getRewardManager call
        // builds a new manager.
        rewardManager?.clearAd()
        rewardManager = null
        interstitialManager?.release()
        interstitialManager = null
        clearAppOpenAd()
        retryHandler?.removeCallbacks(retryRunnable)
    }
}
