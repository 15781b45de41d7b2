package com.tormevel.best.ringtones2017.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import app.core.AppSession
import app.data.dao.RingtoneDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.metrics.MetricsLoggerHelper
import app.util.TaggedLogger
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class RingtoneAdapter(
    private val ringtoneDao: RingtoneDao?,
) {

    private val items: LinkedList<Ringtone> = LinkedList()

    private fun addLoadingMore() {
        // No loading row is added to an empty list.
        if (items.isEmpty()) return
        items.add(itLoad)
        // The loading row is always the last element, so its index is the size minus one.
        indexLoadMore = itemCount - 1
        notifyItemInserted(itemCount - 1)
    }

    private suspend fun buildRingtoneList(list: List<Ringtone>) {
        // The DAO lookups run on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            buildRingtoneItems(list)
        }
    }

    private suspend fun buildRingtoneItems(list: List<Ringtone>) {
        // Flags are set on the passed objects in place and are only ever set, never cleared.
        list.forEach { item ->
            if (ringtoneDao != null && ringtoneDao.isFavorite(item.id)) {
                item.isFavorite = 1
            }
            if (ringtoneDao != null && ringtoneDao.isDownloaded(item.id)) {
                item.isOnline = 0
            }
        }
    }

    private fun addRingtonesWithAds(list: List<Ringtone>, sizeBefore: Int, i: Ref.IntRef) {
        items.addAll(list)
        // A native ad slot goes wherever (index - 3) is a multiple of nativeAdCount
        (sizeBefore..items.size).forEach { index ->
            if (index > 1 && (index + nativeAdCount - 3).rem(nativeAdCount) == 0) {
                items.add(index, nativeRingtone)
                i.element++
            }
        }
    }

    companion object {
        var nativeAdDisplay: Int = 0
        /**
         * Shared by every adapter instance as a FIFO of holders waiting for an ad. Each loaded ad
         * goes to the oldest one.
         */
        private val adHolders: LinkedList<NativeAdHolder> by lazy { LinkedList<NativeAdHolder>() }
        @SuppressLint("StaticFieldLeak")
        private var maxNativeView: MaxNativeAdView? = null
        private var maxNativeAd: MaxAd? = null

        private val TAG_NAME = RingtoneAdapter::class.simpleName ?: "RingtoneAdapter"

        private fun loadNativeAd(activity: Activity, scope: CoroutineScope, @NativeAdScreen screenType: Int) {
            TaggedLogger.log(TAG_NAME, "loadNativeAd: $screenType ${adHolders.size}")
            fun loadPendingNativeAd(loader: AdLoader) {
                scope.launch {
                    isLoadingAds = true
                    // isLoadingAds is already true during this one-second wait.
                    delay(1000)
                    AdManager.apply {
                        counter++
                        lastShownTime = lastLoadTime
                        lastLoadTime = System.currentTimeMillis()
                        loader.loadAd(buildAdRequest())
                    }
                }
            }

            val builder = AdLoader.Builder(context, AdManager.getNativeId(syncRemoteConfig?.nativeId))
                .forNativeAd { ads ->
                    if (activity.isDestroyed || activity.isFinishing) {
                        ads.destroy()
                        return@forNativeAd
                    }
                    if (isFirstClosed) addDownloadFirst()
                    // With no holder waiting, the loaded ad has nowhere to go and is destroyed.
                    if (adHolders.isEmpty()) {
                        ads.destroy()
                        return@forNativeAd
                    }
                    adHolders.removeFirstOrNull()
                        ?.apply {
                            // A detached holder does not take the ad. The ad is destroyed rather
                            // than handed to another holder.
                            if (!isDetached) {
                                setNativeAd(ads)
                                nativeAdItem?.run {
                                    showNativeAd(false)
                                    loadAdPostDelay(screenType)
                                }
                            }
                            else ads.destroy()
                        } ?: ads.destroy()
                }
            builder.withAdListener(object: AdListener() {
                    // The same listener object is reused by every loader built from this builder,
                    // so the count persists across retries. That gives at most three loads.
                    private var attempts = 0

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        TaggedLogger.log(TAG_NAME, "Load native ad failed. Error code ${error.code}")
                        isLoadingAds = false
                        MetricsLoggerHelper.instance!!.recordAdsEvent(
                            adUnitId = AdManager.nativeId,
                            adsType = AdsType.NATIVE,
                            status = StatusType.NOK,
                            attempts = attempts,
                            waterfallName = tagWaterfall,
                            timeBeforeClickMS = AdManager.lastLoadTime - AdManager.lastShownTime,
                            impression = AdManager.counter
                        )
                        if (attempts < 2) {
                            attempts++
                            val loader = builder.build()
                            AdManager.counter++
                            loader.loadAd(AdManager.buildAdRequest())
                        } else {
                            MetricsLoggerHelper.instance!!.recordAdFailure(
                                adType = "native",
                                status = "fail",
                                error = error.code
                            )
                            MainApplication.instance.eventTrackingManager.trackAdsShow(
                                adsType = AdsType.NATIVE,
                                adUnitId = nativeUnitId,
                                consentAdRequest = StatusType.NOK,
                                consentAdUserData = StatusType.NOK,
                                failedCode = error.code,
                                screenType = indexNative,
                                isRateAppShow = if (AppSession.FeatureFlagsHolder.instance.isRateAllowed) StatusType.OK else StatusType.NOK
                            )
                            // After the last retry fails, loading falls back to the MAX native ad.
                            AdManager.loadNativeAdWithCallback(
                                context = activity,
                                callback = NativeAdLoadedCallback
                            )
                            AdManager.retryNative()
                            AdManager.retryInterstitial()
                        }
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        TaggedLogger.log(TAG_NAME, "Load List native onAdLoaded")
                        // Only the first successful load across all instances reveals every queued
                        // holder.
                        if (nativeAdDisplay == 0) adHolders.map { item -> item.showNativeAd(false) }
                        nativeAdDisplay++
                        isLoadingAds = false
                        AdManager.apply {
                            retryNative()
                            retryInterstitial()
                        }
                        MetricsLoggerHelper.instance!!.recordAdsEvent(
                            adUnitId = AdManager.nativeId,
                            adsType = AdsType.NATIVE,
                            status = StatusType.OK,
                            attempts = attempts,
                            waterfallName = tagWaterfall,
                            timeBeforeClickMS = (AdManager.lastLoadTime - AdManager.lastShownTime),
                            impression = AdManager.counter
                        )
                    }
                })
            loadPendingNativeAd(builder.build())
        }

        /**
         * Cleared on both success and failure so the next load can start.
         */
        private var isLoadingAds: Boolean = false

        private val NativeAdLoadedCallback = { nativeAdView: MaxNativeAdView, ad: MaxAd ->
            maxNativeView = nativeAdView
            maxNativeAd = ad
            adHolders.last().showNativeAd(true)
        }
    }

    private class NativeAdHolder {

        fun launchNativeAd(activity: FragmentActivity, scope: CoroutineScope) {
            loadNativeAd(activity, scope, screenType)
        }
    }
}
