/*
 * Shows one banner ad inside a layout supplied through configure, loading it from Google Ad
 * Manager and, after a failed load, from AppLovin. configure must run first, then loadBanner or
 * loadIfNeeded. The Ad Manager listeners clear the loading flag, set adImpressed and toggle the
 * binding's containers, while hideAd, showIfVisible and onDestroy manage visibility and cleanup.
 * Requests are skipped unless AppSession allows them, and a lifetime purchase hides loaded ads and
 * stops the fallback. Paid events are converted from micros and passed to AppPreferencesHelper,
 * and show outcomes go to MetricsLoggerHelper and the tracking manager.
 */
package app.ads

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingManager
import app.common.NetworkUtils
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.applovin.mediation.ads.MaxAdView
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.databinding.LayoutAdsBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import java.lang.ref.WeakReference

/**
 * Keeps the activity to build Ad Manager views and to size adaptive banners.
 */
class BannerAds(activity: AppCompatActivity) {

    private var binding: LayoutAdsBinding? = null
    private var adManagerView: AdManagerAdView? = null
    /**
     * Held weakly, so once the AppLovin view has been collected, the destroy calls in
     * onAdLoadFailed and onDestroy skip it.
     */
    private var maxAdViewRef: WeakReference<MaxAdView>? = null
    val activity: AppCompatActivity = activity
    private var adUnitId: String = ""
    /**
     * Set by loadBanner and cleared by the load and failure callbacks; while it is true, further
     * loadBanner calls return at once.
     */
    private var loading = false
    /**
     * Set by hideAd and cleared only by showIfVisible; while it is set, loadIfNeeded does nothing.
     */
    private var adHidden = false
    /**
     * Set on the first impression and reset only in onDestroy, so loadIfNeeded does not reload an
     * impressed banner, and showIfVisible requires it before showing.
     */
    private var adImpressed = false
    private var adaptive = false
    private val tag = "LoadBannerAds"
    private var uiType: UIType? = null
    /**
     * When false, a loaded banner is left hidden and its success is not reported to
     * MetricsLoggerHelper.
     */
    var isEnabled: Boolean = true

    /**
     * Both Ad Manager listeners call this before clearing loading, so the flag is still true here
     * and the failure branch runs: the failure is reported, the slot is hidden and, unless a
     * lifetime purchase exists, an AppLovin banner is requested into the adaptive container.
     */
    private fun onAdLoadFailed() {
        if (!loading) {
            loadBanner()
        } else {
            MetricsLoggerHelper.getInstance()!!.recordAdShow(
                "banner",
                "fail"
            )
            MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                AdsType.BANNER,
                adUnitId,
                StatusType.NOK,
                StatusType.NOK,
                uiType = uiType,
                requestAdStatus = if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
            )
            // hideAd also sets adHidden, so loadIfNeeded stays idle until showIfVisible runs.
            hideAd()
            if (BillingManager.getInstance().isLifetimePurchased) return
            // Fall back to an AppLovin banner
            TaggedLogger.instance.logDebug(tag,">>>>>>>>>>Applovin loadBanner")
            // Without an adaptive container there is nowhere to place the AppLovin view, so the
            // fallback stops here.
            val fallbackContainer = binding?.adaptiveAdViewBanner ?: return
            // Any earlier AppLovin banner is destroyed before a new one replaces the reference.
            maxAdViewRef?.get()?.destroy()
            // The callback reveals both the outer layout and the container, since hideAd above set
            // layoutAd to GONE.
            val applovinView = ApplovinManager.loadBanner(
                fallbackContainer,
                callback = {
                    binding?.layoutAd!!.visibility = View.VISIBLE
                    binding?.adaptiveAdViewBanner!!.visibility = View.VISIBLE
                }
            )
            // A null result keeps the previous weak reference.
            if (applovinView != null) {
                maxAdViewRef = WeakReference(applovinView)
            }
        }
    }

    private fun trackRevenue(adValue: AdValue) {
        // Converts micros to currency units, for example 1_500_000 micros gives 1.5, and passes
        // the amount with its currency code to addTroasCache.
        val revenue =
            adValue.valueMicros / 1_000_000.0
        AppPreferencesHelper.getInstance()
            .addTroasCache(
                revenue,
                adValue.currencyCode
            )
    }

    /**
     * Builds a fresh AdManagerAdView for the adaptive container, sized from that container, and
     * starts a request; any exception while building or loading is logged rather than thrown.
     */
    @SuppressLint("MissingPermission")
    private fun createAdManagerBanner() {
        if (!AppSession.getInstance().isRateAllowed) return
        try {
            // Tears down the previous view, so each call works with a single new Ad Manager view.
            destroyAdManagerBanner()
            adManagerView = AdManagerAdView(activity)
            adManagerView!!.apply {
                // Inside apply, this is the view, so the qualified name is needed to copy the
                // configured unit id onto it.
                this.adUnitId = this@BannerAds.adUnitId
                this.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        TaggedLogger.instance.logDebug(this@BannerAds.tag,"banner onAdFailedToLoad")
                        onAdLoadFailed()
                        loading = false
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            this@BannerAds.adUnitId,
                            AdsType.BANNER,
                            StatusType.NOK
                        )
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        TaggedLogger.instance.logDebug(this@BannerAds.tag,"banner onAdImpression rootbinding $activity")
                        adImpressed = true
                        MetricsLoggerHelper.getInstance()!!.recordAdShow(
                            "banner",
                            "success"
                        )
                        MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                            AdsType.BANNER,
                            this@BannerAds.adUnitId,
                            StatusType.OK,
                            StatusType.OK,
                            uiType = uiType,
                            requestAdStatus = if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                        )
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        TaggedLogger.instance.logDebug(this@BannerAds.tag,"banner onAdLoaded")
                        loading = false
                        if (BillingManager.getInstance().isLifetimePurchased) {
                            binding?.layoutAd?.visibility = View.GONE
                            binding?.adaptiveAdViewBanner?.visibility = View.GONE
                            return
                        }

                        // The view is attached only after it has loaded, and it replaces whatever
                        // the container held.
                        binding?.adaptiveAdViewBanner!!.removeAllViews()
                        binding?.adaptiveAdViewBanner!!.addView(adManagerView)

                        // With isEnabled false, the ad stays attached but the slot's visibility is
                        // left unchanged.
                        if (!this@BannerAds.isEnabled) return
                        binding?.adaptiveAdViewBanner!!.visibility = View.VISIBLE
                        // layoutGmsAds belongs to the other path in loadBanner and is hidden while
                        // the adaptive banner shows.
                        binding?.layoutGmsAds!!.visibility = View.GONE
                        binding?.layoutAd!!.visibility = View.VISIBLE

                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            this@BannerAds.adUnitId,
                            AdsType.BANNER,
                            StatusType.OK
                        )
                    }
                }

                // The container is made visible before it is passed to getAdaptiveBannerSize.
                binding?.adaptiveAdViewBanner!!.visibility = View.VISIBLE
                adSize = AdManager
                    .getAdaptiveBannerSize(activity, binding?.adaptiveAdViewBanner!!)
                setOnPaidEventListener { trackPaidRevenue(it) }
                loadAd(AdManager
                     .buildAdRequest(adaptive))
            }
        } catch (e: Exception) {
            TaggedLogger.instance.logException(tag,e,"Error load Ads")
        }
    }

    /**
     * Used by the adaptive-banner path and converts micros the same way, for example 250_000
     * micros becomes 0.25.
     */
    private fun trackPaidRevenue(adValue: AdValue) {
        val revenue =
            adValue.valueMicros / 1_000_000.0
        AppPreferencesHelper.getInstance()
            .addTroasCache(
                revenue,
                adValue.currencyCode
            )
    }

    /**
     * Leaves the adManagerView reference in place; createAdManagerBanner assigns a new view right
     * after calling this.
     */
    fun destroyAdManagerBanner() {
        adManagerView?.apply {
            removeAllViews()
            destroy()
        }
    }

    fun hideAd() {
        adHidden = true
        binding?.layoutAd?.visibility = View.GONE
    }

    @SuppressLint("MissingPermission")
    fun loadBanner() {
        if (!AppSession.getInstance().isRateAllowed) return
        if (loading) return
        loading = true
        if (binding?.adaptiveAdViewBanner != null) {
            binding?.adaptiveAdViewBanner?.visibility = View.VISIBLE
            // Creation is posted to the main looper, so it runs on the main thread after this call
            // returns.
            Handler(Looper.getMainLooper()).post { createAdManagerBanner() }
        } else if (binding?.layoutGmsAds != null) {
            // The layout's existing adDetail view is reused rather than created, so
            // destroyAdManagerBanner later destroys that layout view.
            adManagerView = binding?.adDetail!!
            adManagerView!!.apply {
                this.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        TaggedLogger.instance.logDebug(this@BannerAds.tag,"banner onAdFailedToLoad")
                        onAdLoadFailed()
                        loading = false
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            this@BannerAds.adUnitId,
                            AdsType.BANNER,
                            StatusType.NOK
                        )
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        TaggedLogger.instance.logDebug(this@BannerAds.tag,"banner onAdImpression rootbinding $activity")
                        adImpressed = true
                        MetricsLoggerHelper.getInstance()!!.recordAdShow(
                            "banner",
                            "success"
                        )
                        MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                            AdsType.BANNER,
                            this@BannerAds.adUnitId,
                            StatusType.OK,
                            StatusType.OK,
                            uiType = uiType,
                            requestAdStatus = if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                        )
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        TaggedLogger.instance.logDebug(this@BannerAds.tag,"banner onAdLoaded")
                        loading = false
                        // A lifetime purchase hides both layouts even though the ad loaded.
                        if (BillingManager.getInstance().isLifetimePurchased) {
                            binding?.layoutAd!!.visibility = View.GONE
                            binding?.layoutGmsAds!!.visibility = View.GONE
                            return
                        }
                        if (!this@BannerAds.isEnabled) return
                        binding?.layoutGmsAds!!.visibility = View.VISIBLE
                        binding?.layoutAd!!.visibility = View.VISIBLE
                        MetricsLoggerHelper.getInstance()!!.trackAd(
                            this@BannerAds.adUnitId,
                            AdsType.BANNER,
                            StatusType.OK
                        )
                    }
                }
                // Paid events on this path go through trackRevenue.
                setOnPaidEventListener { trackRevenue(it) }
                loadAd(AdManager.buildAdRequest(adaptive))
            }
        }
    }

    /**
     * Must run before loading: without a binding, loadBanner finds no container, and adUnitId
     * stays empty. adaptive is passed to AdManager.buildAdRequest on each request.
     */
    fun configure(binding: LayoutAdsBinding?, adaptiveBannerAdId: String, adaptive: Boolean = false,
                  uiType: UIType?) {
        this.binding = binding
        this.adUnitId = adaptiveBannerAdId
        this.adaptive = adaptive
        this.uiType = uiType
    }

    /**
     * Resets adImpressed so that a later loadIfNeeded may request again, then releases both ad
     * views; errors are logged.
     */
    fun onDestroy() {
        try {
            adImpressed = false
            destroyAdManagerBanner()
            hideAd()
            maxAdViewRef?.get()?.destroy()
        } catch (e: Exception) {
            TaggedLogger.instance.logException(tag,e,"Error destroy Ads")
        }
    }

    /**
     * Requests a banner only when AdManager.rewardFlag is set, no lifetime purchase exists, hideAd
     * has not hidden the slot and no impression has happened yet.
     */
    fun loadIfNeeded() {
        if (AdManager.rewardFlag &&
            !BillingManager.getInstance().isLifetimePurchased &&
            !adHidden &&
            !adImpressed) {
            // Re-applies configuration with the current values; adaptive falls back to its default
            // of false here.
            if (binding?.layoutAd == null) {
                configure(
                    binding,
                    adUnitId,
                    uiType = uiType
                )
            }
            // When offline, the layout is hidden directly, without setting adHidden, so a later
            // call can still load.
            if (NetworkUtils.isNetworkAvailable()) loadBanner() else binding?.layoutAd?.visibility = View.GONE
        }
    }

    /**
     * Clears the hidden mark, then shows the slot only when no lifetime purchase exists, the
     * network is up and a banner has already made an impression; otherwise it calls hideAd, which
     * sets adHidden again.
     */
    fun showIfVisible() {
        adHidden = false
        if (BillingManager.getInstance().isLifetimePurchased ||
            !NetworkUtils.isNetworkAvailable() ||
            !adImpressed) {
            hideAd()
        } else if (binding?.layoutAd?.visibility != View.VISIBLE) {
            binding?.layoutAd?.visibility = View.VISIBLE
        }
    }
}
