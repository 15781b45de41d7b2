/*
 * Drives a RecyclerView of ringtones mixed with marker rows. One shared ringtone object stands for
 * every native ad slot, another for the loading row, and when the app list is non-empty the
 * positions past the list become separator and ad rows. New pages arrive through setRingtoneList,
 * setRingtoneListMerge, setDataList or updateRingtoneList, which hand off to coroutines that
 * rebuild items, adding ad markers unless the lifetime purchase is owned, and then notify the
 * RecyclerView. Ringtone rows drive the RingtonePlayer singleton and tag requests with this
 * adapter's hashCode, so only this adapter reacts to the PlaybackEvent posted back on EventBus,
 * while currentFocusIndex tracks the playing row. Ad state lives in the companion object and is
 * shared by every adapter instance: ad holder creation and display counting raise isPendingLoadAd,
 * and loadNativeAd requests an ad only while that flag is raised and no load is running, falling
 * back to AppLovin after repeated AdMob failures.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import app.common.CommonUtils
import common.DateFormatter
import app.common.ListLoadPage
import app.common.NetworkUtils
import app.core.AppSession
import app.data.dao.RingtoneDao
import app.metrics.MetricsLoggerHelper
import app.model.ChangedHolder
import app.model.LoadMoreEvent
import app.model.LocationHolder
import app.model.MutableRingtoneHolder
import app.model.PlaybackEvent
import app.model.RingtoneHolder
import app.model.RingtoneTarget
import app.model.VolumeState
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import views.getScreenLocation
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.common.extension.WrapContentLinearLayoutManager
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.AppResponse
import com.tormevel.best.ringtones2017.databinding.AdRowItemBinding
import com.tormevel.best.ringtones2017.databinding.ItemLoadingBinding
import com.tormevel.best.ringtones2017.databinding.ItemRingtoneBinding
import com.tormevel.best.ringtones2017.databinding.SeparatorRowBinding
import com.tormevel.best.ringtones2017.ui.collectiondetail.CollectionDetailFragment
import com.tormevel.best.ringtones2017.ui.profile.ProfileFragment
import com.tormevel.best.ringtones2017.ui.search.SearchFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.AudioFocusListener
import callback.PlayerCallback
import viewmodel.RingtoneViewModel
import callback.RingtoneItemCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registers itself with EventBus when constructed. The fragment provides the inflater, the
 * activity held weakly for dialogs and ad loads, and the starting ringFragment used to classify ad
 * positions. isRequestList shows creation dates on rows and, together with isDownloaded, picks the
 * profile tracking category; screenType goes to each ad holder for load tracking.
 */
class RingtoneAdapter(
    private val coroutineScopeViewModel: CoroutineScope,
    fragment: Fragment,
    var isRequestList: Boolean,
    private val ringtoneDao: RingtoneDao? = null,
    var isDownloaded: Boolean = false,
    var screenType: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Placeholder containers of the ad holders this adapter created, held weakly so
     * releaseNativeAd can empty those still alive without keeping detached views in memory.
     */
    private val adViewParents = LinkedList<WeakReference<ViewGroup>>()
    /**
     * Captured once at construction; if the fragment is not yet attached the reference is null,
     * and deleteRingtone and the ad holder's load request then do nothing.
     */
    private val contextWeakRef: WeakReference<FragmentActivity?> = WeakReference(fragment.activity)
    /**
     * Set when attached and read through the recyclerView property.
     */
    private var weakRecyclerView: WeakReference<RecyclerView>? = null
    private var layoutManager: WrapContentLinearLayoutManager? = null
    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder, where any value other
     * than ringtone, native or load-more builds a separator row.
     */
    private val VIEW_TYPE_RINGTONE = 0
    private val VIEW_TYPE_LOAD_MORE = 1
    private val VIEW_TYPE_SEPARATOR = 2
    private val VIEW_TYPE_NATIVE = 3
    // Danh sách ứng dụng
    private val listApp = mutableListOf<AppResponse.App>()
    private val mInflater: LayoutInflater = LayoutInflater.from(fragment.context)
    /**
     * Mixes real ringtones with the itLoad and nativeRingtone markers, so adapter positions are
     * not ringtone indexes. buildListRingtone and removeItemVisible assign a new list object, so
     * outside code must not keep a reference to an old one.
     */
    var items = mutableListOf<Ringtone>()
    /**
     * -1 when no row is focused. clickPlayPause and onPlayBackStatusChange set it; onComplete,
     * onResetPlayer and onAutoPlayFinish clear it; onBind compares it with the bound position to
     * restore the playing look on a recycled view.
     */
    var currentFocusIndex = -1 // store positon focus Item
    private var lastPos = -1
    private var favoriteTime = SystemClock.elapsedRealtime()
    /**
     * Type-checked by getAdPosition for ad tracking and sent with RingtoneTarget after a favorite
     * change; updateFragment swaps it.
     */
    private var ringFragment: Fragment = fragment
    /**
     * Sum of the sizes of the ringtone lists passed through the build methods; setRingtoneList
     * resets it to 0, while the merge path keeps adding.
     */
    var totalRingtone = 0
    /**
     * Set true whenever a new list is loaded, and cleared by the first ad row bound afterwards.
     */
    private var isFirstLoadNative = true
    /**
     * Paging source: setDataList restarts it at the first page and loadNextOffline pulls the next
     * page from it.
     */
    var listLoadPage: ListLoadPage<Ringtone>? = null
    /**
     * Marker for the loading row. getItemViewType recognises it by name and removeLoadingMore
     * removes it by id, so a ringtone carrying the same id would be removed along with it.
     */
    val itLoad = Ringtone("LoadingItemName", "LoadingItemName", "")
    var indexLoadMore = -1
    /**
     * Marker placed in items at every ad slot. The same instance is inserted repeatedly, and
     * lastIndexOf(nativeRingtone) finds the latest slot by equality, so new slots are placed only
     * after it.
     */
    val nativeRingtone = Ringtone("NativeAd", "NativeAd", "")

    init {
        // Subscribes onPlayBackStatusChange to PlaybackEvent; the ad timestamps are stamped at the
        // same time.
        EventBus.getDefault().register(this)
        updateTimeLoadNative()
    }

    /**
     * Returns a copy of ringtones with an ad marker added at each index i past the last existing
     * marker where i > 1 and (i + nativeAdCount - 3) is divisible by nativeAdCount. It scans
     * forward and inserts into the growing copy. With nativeAdCount 5, ten ringtones and no
     * markers, i = 3 and 8 qualify, so markers land at indexes 3 and 8 of the result, with four
     * ringtones between them.
     */
    fun buildShowNativeRingtone(ringtones: List<Ringtone>): List<Ringtone> {
        val result = mutableListOf<Ringtone>()
        // lastIndexOf gives -1 when no marker exists, so scanning starts at 0.
        var startIndex = ringtones.lastIndexOf(nativeRingtone) + 1
        result.addAll(ringtones)
        // The range includes ringtones.size, so a marker can be appended after the last ringtone.
        for (i in startIndex..ringtones.size) {
            // Skips indexes 0 and 1, so at least two rows come before the first ad.
            if (i >1) {
                if ( (i + nativeAdCount - 3)%nativeAdCount == 0) {
                    result.add(i, nativeRingtone)
                }
            }

        }
        return result
    }

    // --------------------------------------------------------------------------------------------

    companion object {

        /**
         * Adapter position of the ad row bound most recently, reported as adIndex in show
         * tracking.
         */
        var indexNative = 0
        private const val TAG_NAME = "RingtoneAdapter"
        /**
         * Gate for loadNativeAd. It is raised by a new ad holder while nothing has been shown, by
         * every fourth counted display and by a holder that finds no ad to show. It is cleared
         * when a load starts and when an AdMob ad arrives.
         */
        private var isPendingLoadAd = false
        /**
         * AppLovin fallback ad and its view, filled by nativeAdLoadedCallback; the one view is
         * moved between holders' placeholders.
         */
        var maxNativeAd: MaxAd? = null
        var maxNativeView: MaxNativeAdView? = null
        /**
         * Number of counted ad displays. 0 means none yet, which makes new holders request a load
         * and makes onAdLoaded redraw every holder.
         */
        var nativeAdDisplay = 0
        /**
         * Rows-per-ad spacing, read from preferences when the companion object is initialised.
         */
        var nativeAdCount = AppPreferencesHelper.instance.nativeAdCount
        /**
         * Every NativeAdViewHolder created by any adapter adds itself here; clearNativeAd empties
         * the list.
         */
        private val nativeAdHolders: LinkedList<NativeAdViewHolder> by lazy {
            LinkedList()
        }
        private var native_unit_id = ""
        private var native_appLovin_unit_id = ""
        /**
         * Current AdMob ad, shown by every holder; onNativeAdLoaded destroys the previous one
         * before replacing it.
         */
        private var nativeAd: NativeAd? = null
        /**
         * True while an AdMob request is in flight, so further calls to loadNativeAd return at
         * once.
         */
        var isLoadingAds = false

        fun getAppLovinUnitId(): String {
            return native_appLovin_unit_id
        }

        fun getNativeUnitId(): String {
            return native_unit_id
        }

        fun setNativeUnitId(nativeUnitId: String) {
            native_unit_id = nativeUnitId
        }

        // Hàm tải quảng cáo
        fun loadNativeAd(
            context: Activity,
            coroutineScope: CoroutineScope,
            screenType: String?
        ) {
            // Returns without a request when AppSession.isRateAllowed is false, when the lifetime
            // purchase is owned, when a load is already running, or when no holder has asked for
            // one. For example, a second holder created during a load finds isLoadingAds true and
            // returns.
            if (!AppSession.instance.isRateAllowed) return
            if (BillingManager.getInstance().isLifetimePurchased) return
            if (isLoadingAds || !isPendingLoadAd) return

            // Both flags change before the loader is built, so a call made while this request is
            // out is rejected by the checks above.
            isPendingLoadAd = false
            isLoadingAds = true
            val manager = AdManager.instance

            // Stored so that getNativeUnitId reports the same unit in show tracking.
            setNativeUnitId(manager.getNativeId())
            val adLoader = AdLoader.Builder(context, getNativeUnitId())
                .forNativeAd { ad ->
                    onNativeAdLoaded(ad)
                }
                .apply {
                    TaggedLogger.instance.logInfo(TAG_NAME, ">>>>>>>>>>>>>>>>>>>>Request new NativeAds ----------")
                    withNativeAdOptions(manager.createNativeAdOptions())
                    withAdListener(
                        object : AdListener() {
                            // Lives on this one listener object, which every retry reuses, so it
                            // counts failures across the whole chain.
                            private var attempts = 0

                            // The first and second failures each rebuild a loader from the same
                            // builder and retry. The third failure falls back to an AppLovin
                            // native ad and asks AdManager to retry native and interstitial
                            // loading, so one call makes at most three AdMob requests.
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                TaggedLogger.instance.logDebug(TAG_NAME, "NativeAd failed to load: " + error.message)
                                isLoadingAds = false
                                MetricsLoggerHelper.getInstance()!!.trackAd(
                                    adUnit = AdManager.getNativeId(),
                                    adsType = AdsType.NATIVE,
                                    status = StatusType.NOK,
                                    errorCode = error.code,
                                    adPosition = screenType,
                                    loadTime = AdManager.lastLoadTime - AdManager.lastShownTime,
                                    adIndex = AdManager.counter
                                )
                                if (attempts < 2) {
                                    attempts++
                                    AdManager.counter++
                                    this@apply.build().loadAd(AdManager.buildAdRequest())
                                } else {
                                    MetricsLoggerHelper.getInstance()!!.recordAdShow(
                                        adType = "native",
                                        showState = "fail",
                                        errorCode = error.code
                                    )
                                    // On success the callback stores the AppLovin view and shows
                                    // it in the most recently created holder only.
                                    AdManager.loadMaxNativeAd(
                                        context = context,
                                        onLoadSuccess = nativeAdLoadedCallback
                                    )
                                    AdManager.retryNative()
                                    AdManager.retryInterstitial()
                                }
                            }

                            // The ad object itself arrives through forNativeAd; this callback
                            // refreshes the rows. When nothing has been shown yet, every
                            // registered holder redraws with isFirstPostion false so those redraws
                            // are not counted, and the load itself then counts as one display.
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                TaggedLogger.instance.logDebug(TAG_NAME, "Load List native onAdLoaded")
                                if (nativeAdDisplay == 0) getAdHolders().map { item -> item.showNativeAd(false) }
                                nativeAdDisplay++
                                isLoadingAds = false
                                AdManager.apply {
                                    retryNative()
                                    retryInterstitial()
                                }
                                MetricsLoggerHelper.getInstance()!!.trackAd(
                                    adUnit = AdManager.getNativeId(),
                                    adsType = AdsType.NATIVE,
                                    status = StatusType.OK,
                                    adPosition = screenType,
                                    loadTime = (AdManager.lastLoadTime - AdManager.lastShownTime),
                                    adIndex = AdManager.counter
                                )
                            }
                        }
                    )
                }.build()

            // The request is sent from a coroutine on the caller's scope, so that scope's
            // dispatcher decides the thread.
            coroutineScope.launch {
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }

        // The screens ask for their list's native ad under these names.
        fun loadAds(context: Activity, coroutineScope: CoroutineScope, screenType: String?) = loadNativeAd(context, coroutineScope, screenType)
        fun loadPendingAd(context: Activity, coroutineScope: CoroutineScope, screenType: String?) = loadNativeAd(context, coroutineScope, screenType)
        fun loadPendingAds(context: Activity, coroutineScope: CoroutineScope, screenType: String?) = loadNativeAd(context, coroutineScope, screenType)

        /**
         * Clears the pending flag, so the next request waits until a holder raises it again.
         */
        private fun onNativeAdLoaded(ad: NativeAd) {
            nativeAd?.destroy()
            nativeAd = ad
            isPendingLoadAd = false
        }

        /**
         * Afterwards nativeAdDisplay is 0, so the next ad holder created asks for a fresh load;
         * views already inside placeholders are left as they are.
         */
        fun clearNativeAd() {
            nativeAdDisplay = 0
            nativeAd?.destroy()
            nativeAd = null
            isLoadingAds = false
            getAdHolders().clear()
        }

        private fun getAdHolders(): LinkedList<NativeAdViewHolder> {
            return nativeAdHolders
        }

        /**
         * With no holder registered, lastOrNull is null and the ad is only stored.
         */
        private val nativeAdLoadedCallback: (MaxNativeAdView?, MaxAd?) -> Unit = { nativeAdView, ad ->
            maxNativeView = nativeAdView
            maxNativeAd = ad
            getAdHolders().lastOrNull()?.showNativeAd(true)
        }
    }

    /**
     * In the profile screen the request list takes precedence over downloaded; any fragment not
     * listed counts as home.
     */
    private fun getAdPosition(): UIType {
        return when (ringFragment) {
            is SearchFragment -> UIType.SEARCH
            is CollectionDetailFragment -> UIType.COLLECTION
            is ProfileFragment -> if (isRequestList) UIType.REQUESTLIST else if (isDownloaded) UIType.DOWNLOADED else UIType.FAVORITE
            else -> UIType.HOME
        }
    }

    /**
     * Ignores the isFocus value, so both gaining and losing focus toggle playback through
     * handelAudioFocusChanged.
     */
    private val audioFocusChangeListener = object : AudioFocusListener {
        override fun onAudioFocusChanged(isFocus: Boolean) {
            handelAudioFocusChanged()
        }
    }

    /**
     * With a focused row on screen, it clicks that row's left icon so the row's own handler runs.
     * If the row is off screen the player is toggled directly, and with no focused row nothing
     * happens.
     */
    private fun handelAudioFocusChanged() {
        if (currentFocusIndex > -1) {
            val vHolder = recyclerView?.findViewHolderForAdapterPosition(currentFocusIndex)
            if (vHolder != null) {
                (vHolder as? RingtoneViewHolder)?.binding?.layoutIconLeft?.performClick()
            } else {
                RingtonePlayer.instance.playPause()
            }
        }
    }

    /**
     * One holder per visible ringtone row. It is passed to its RingtoneViewModel as the item
     * callback and to the player when it starts playback or rebinds the playing row. Player events
     * can therefore reach a holder after RecyclerView has rebound it to another ringtone.
     */
    inner class RingtoneViewHolder(val binding: ItemRingtoneBinding) :
        RecyclerView.ViewHolder(binding.root), PlayerCallback,
        RingtoneItemCallback {
        private var itemRingtoneViewModel: RingtoneViewModel? = null
        private var mPosition = 0
        private var animationProgress: ObjectAnimator? = null
        private lateinit var itemRing: Ringtone
        /**
         * Last progress value reported by the player; the bar itself is moved by
         * animationProgress.
         */
        private var currentProgress = 0

        init {
            binding.equalizerRow.setShowInRingItem(true)
        }

        /**
         * Each bind creates a new RingtoneViewModel, so no view-model state from a recycled view's
         * previous ringtone carries over.
         */
        fun onBind(ring: Ringtone, position: Int) {
            itemRing = ring
            val online = itemRing.online
            val viewModel = RingtoneViewModel(
                itemRing,
                position, this
            )
            itemRingtoneViewModel = viewModel
            binding.vm = viewModel

            mPosition = position
            if (isRequestList) {
                binding.timeRingtone.visibility = View.VISIBLE
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
                // A missing createdDate shows the current time.
                calendar.timeInMillis = itemRing.createdDate ?: System.currentTimeMillis()
                binding.timeRingtone.text =
                    DateFormatter.instance.format(calendar.time)
            }
            favoriteUI(itemRing)
            downloadUI(itemRing)

            binding.transformationLayout.transitionName = itemRing.name
            // Restores the playing look only when this position is the focus and the player's
            // current ringtone is this item. This covers a playing row that scrolled off and comes
            // back on a different holder.
            if (mPosition == currentFocusIndex && isCurrRingtone()) {
                binding.progressBarTimeRingDetail.visibility = View.VISIBLE
                val playerMgr = RingtonePlayer.instance
                // Points player callbacks at this holder, since the holder that started playback
                // may have been recycled.
                playerMgr.setListener(this)
                val status = playerMgr.getPlaybackState()

                // Starts the bar from the player's current position; for a paused or stopped
                // player it is paused right after, which leaves the bar frozen there.
                animateProgress()
                if (status == RingtonePlayer.PlayerState.PLAY) {
                    setUIPlay()
                    playAnimPlayer()
                } else {
                    setUIResetPlay()
                    if (status == RingtonePlayer.PlayerState.PAUSE) {
                        pauseAnimPlayer()
                    } else {
                        stopAnimPlayer()
                    }
                    pauseAnimateProgress()
                }
            } else {
                // A recycled holder may have shown a playing row, so every playing indicator is
                // reset.
                currentProgress = 0
                binding.progressBarTimeRingDetail.visibility = View.GONE
                binding.progressBarLoadingRingtone.visibility = View.GONE
                setUIResetPlay()
                stopAnimPlayer()
                pauseAnimateProgress()
            }
            // Offline taps are allowed only for rows whose online flag is not 1. A tap acts only
            // when at least the transformation duration has passed since previousTime, and every
            // tap past the network check updates previousTime. With a 300 ms duration, taps at 0,
            // 200 and 450 ms act only at 0, because each ignored tap moves the window forward.
            binding.layoutInfoRow.setOnClickListener {
                val isAllowClick =
                    if (NetworkUtils.isNetworkAvailable()) true else itemRing.online != 1
                if (!isAllowClick) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.txt_msg_no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                unExpectResult = false

                val now = SystemClock.elapsedRealtime()
                TaggedLogger.instance.logDebug(
                    TAG_NAME,
                    "clickPlayPause: "
                )
                if (now - previousTime >= binding.transformationLayout.duration) {
                    TaggedLogger.instance.logDebug(
                        TAG_NAME,
                        "clickPlayPause: 1"
                    )
                    // get current position before change to new postion
                    lastPos = currentFocusIndex
                    val playerMgr = RingtonePlayer.instance
                    // Stops the current sound and stores this ringtone and the whole items list,
                    // markers included, in AppSession. It then starts the foreground notification
                    // and posts the row's screen location with the ringtone name; a null name
                    // throws.
                    playerMgr.stopPlayer(false)

                    AppSession.instance.currentRingtone = itemRing
                    AppSession.instance.ringtones = items
                    playerMgr.startForegroundNotification()

                    EventBus.getDefault().post(
                        LocationHolder(
                            itemRing.name!!,
                            getScreenLocation(binding.transformationLayout)
                        )
                    )
                }
                TaggedLogger.instance.logDebug(
                    TAG_NAME,
                    "clickPlayPause: 2"
                )
                previousTime = now
            }
            // Applies the new view model to the views now rather than at the next frame, so the
            // recycled row does not briefly show the previous binding.
            binding.executePendingBindings()
        }

        /**
         * A favorite value of 1 shows the filled heart; any other value shows the outline.
         */
        private fun favoriteUI(ringtone: Ringtone) {
            binding.iconFavoriteStatus.setImageResource(
                if (ringtone.favorite == 1) R.drawable.ic_heart_fill else R.drawable.ic_nav_bot_favorites
            )
        }

        private fun downloadUI(ringtone: Ringtone) {
            // Only rows stored locally, in the downloaded screen, swap the favorite icon for the
            // delete icon.
            if (ringtone.online == 0 && isDownloaded) {
                binding.iconFavoriteStatus.visibility = View.GONE
                binding.iconDelete.visibility = View.VISIBLE
            }
        }

        /**
         * The MutableRingtoneHolder event goes out first. After 100 ms the icon is redrawn from
         * itemRing's favorite value as it is at that point, and RingtoneTarget is posted with the
         * current fragment.
         */
        override fun onClickFavorite() {
            unExpectResult = false
            val now = SystemClock.elapsedRealtime()
            EventBus.getDefault().post(MutableRingtoneHolder(itemRing))
            coroutineScopeViewModel.launch {
                delay(100L)
                favoriteUI(itemRing)
                EventBus.getDefault().post(RingtoneTarget(itemRing, ringFragment))
            }
            favoriteTime = now
        }

        /**
         * Only asks for confirmation here; the dialog's OK button does the rest.
         */
        override fun onClickDelete() {
            deleteRingtone(itemRing)
        }

        /**
         * Player events can reach a holder rebound to another ringtone, so handlers that change
         * the row check isCurrRingtone first.
         */
        override fun onBeforePlay(ringtoneUrl: String?) {
            if (!isCurrRingtone()) {
                return
            }
            binding.progressBarLoadingRingtone.visibility = View.VISIBLE
        }

        override fun onPrepared() {
        }

        override fun onPlay() {
            if (!isCurrRingtone()) {
                return
            }
            binding.progressBarTimeRingDetail.visibility = View.VISIBLE
            binding.progressBarLoadingRingtone.visibility = View.GONE
            setUIPlay()
            playAnimPlayer()
            animateProgress()
            // Posts VolumeState true, tagged with this adapter's hashCode, when isScreenOn is
            // false; the pause and completion paths post false only when it is true.
            if (!isScreenOn) {
                EventBus.getDefault().post(VolumeState(true, this@RingtoneAdapter.hashCode()))
            }
        }

        override fun onCounting(second: Int) {
        }

        /**
         * Only records the value and reveals the bar; the bar's position keeps following the
         * animator.
         */
        override fun onProgress(value: Int) {
            if (!isCurrRingtone()) {
                return
            }
            currentProgress = value
            if (binding.progressBarTimeRingDetail.visibility == View.GONE) {
                binding.progressBarTimeRingDetail.visibility = View.VISIBLE
            }
        }

        override fun onError() {
            if (!isCurrRingtone()) {
                return
            }
            currentProgress = 0
            stopAnimateProgress()
            binding.progressBarTimeRingDetail.visibility = View.GONE
        }

        override fun onPrepareComplete() {
        }

        /**
         * Runs without the isCurrRingtone check, so the focus is dropped and the row reset
         * whatever ringtone this holder shows.
         */
        override fun onComplete() {
            currentFocusIndex = -1
            stopAnimPlayer()
            stopAnimateProgress()
            setUIResetPlay()
            currentProgress = 0
            binding.progressBarTimeRingDetail.progress = 0
            binding.progressBarTimeRingDetail.visibility = View.GONE
            binding.progressBarLoadingRingtone.visibility = View.GONE
            if (isScreenOn) {
                EventBus.getDefault().post(VolumeState(false, this@RingtoneAdapter.hashCode()))
            }
        }

        override fun onPauseRingtone() {
            if (!isCurrRingtone()) {
                return
            }
            pauseAnimPlayer()
            pauseAnimateProgress()
            if (isScreenOn) {
                EventBus.getDefault().post(VolumeState(false, this@RingtoneAdapter.hashCode()))
            }
        }

        /**
         * The same unconditional reset as onComplete, without the VolumeState post.
         */
        override fun onResetPlayer() {
            currentFocusIndex = -1
            binding.progressBarTimeRingDetail.progress = 0
            binding.progressBarTimeRingDetail.visibility = View.GONE
            binding.progressBarLoadingRingtone.visibility = View.GONE
            stopAnimateProgress()
            stopAnimPlayer()
            setUIResetPlay()
        }

        override fun onResumeRingtone() {
            if (!isCurrRingtone()) {
                return
            }
            binding.progressBarTimeRingDetail.visibility = View.VISIBLE
            binding.progressBarLoadingRingtone.visibility = View.GONE
            setUIPlay()
            playAnimPlayer()
            resumeAnimateProgress()
            if (!isScreenOn) {
                EventBus.getDefault().post(VolumeState(true, this@RingtoneAdapter.hashCode()))
            }
        }

        /**
         * Tags player events with this adapter's hashCode, which onPlayBackStatusChange compares,
         * and installs the audio focus listener.
         */
        override fun clickPlayPause() {
            val playerMgr = RingtonePlayer.instance
            playerMgr.setEventPosition(this@RingtoneAdapter.hashCode())
            playerMgr.setAudioFocusListener(audioFocusChangeListener)
            unExpectResult = false
            // For the current ringtone, a running countdown blocks the tap, and offline only
            // pausing is allowed. For another ringtone, offline blocks only rows marked online;
            // playback then starts with the whole items list and this holder as listener.
            if (isCurrRingtone()) {
                if (playerMgr.isCounting()) return
                if (!playerMgr.isPlaying() && !NetworkUtils.isNetworkAvailable()) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.txt_msg_no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                playerMgr.playPause()
            } else {
                if (!NetworkUtils.isNetworkAvailable() && itemRing.online == 1) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.txt_msg_no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                playerMgr.play(items, itemRing, this, StatusType.NOK)
            }
            // Set after either branch, including a pause, so a paused row stays focused.
            currentFocusIndex = mPosition
        }

        override fun onAutoPlayFinish() {
            if (!isCurrRingtone()) {
                return
            }
            // Auto-play ending on this ringtone drops the focus without touching the row's views.
            currentFocusIndex = -1
        }

        private fun isCurrRingtone(): Boolean {
            return RingtonePlayer.instance.isCurrent(itemRing)
        }

        /**
         * setUIPlay and setUIResetPlay only toggle the name's selected state. The anim methods
         * switch between a highlighted row with moving bars (play), a highlighted row with frozen
         * bars (pause), and a transparent row with the play icon and hidden bars (stop).
         */
        private fun setUIPlay() {
            binding.ringName.isSelected = true
        }

        private fun pauseAnimPlayer() {
            binding.ringName.isSelected = false
            binding.imgRingPlay.visibility = View.GONE
            binding.iconListRingtoneStatus.setBackgroundResource(R.drawable.bg_btn_white_play_pause)
            binding.rowRingtone.setBackgroundResource(R.drawable.bg_ringtone_on)
            binding.equalizerRow.stopBars()
            binding.equalizerRow.visibility = View.VISIBLE
        }

        private fun stopAnimPlayer() {
            binding.rowRingtone.setBackgroundResource(R.color.transparent)
            binding.imgRingPlay.visibility = View.VISIBLE
            binding.iconListRingtoneStatus.setBackgroundResource(R.drawable.bg_btn_white_play_pause)
            binding.equalizerRow.stopBars()
            binding.equalizerRow.visibility = View.GONE
        }

        private fun playAnimPlayer() {
            binding.imgRingPlay.visibility = View.GONE
            binding.rowRingtone.setBackgroundResource(R.drawable.bg_ringtone_on)
            binding.iconListRingtoneStatus.setBackgroundResource(R.drawable.bg_btn_white_play)
            binding.equalizerRow.visibility = View.VISIBLE
            binding.equalizerRow.animateBars()
        }

        private fun setUIResetPlay() {
            binding.ringName.isSelected = false
        }

        /**
         * Cancels any running animation, then animates progress from the current position to the
         * duration over the time that remains. With a 30000 ms duration and position 12000, the
         * bar runs from 12000 to 30000 over 18000 ms; a position past the end gives a duration of
         * 0.
         */
        private fun animateProgress() {
            stopAnimateProgress()
            val playerMgr = RingtonePlayer.instance
            val duration = playerMgr.getDuration()
            binding.progressBarTimeRingDetail.max = duration
            animationProgress = ObjectAnimator.ofInt(
                binding.progressBarTimeRingDetail,
                "progress",
                playerMgr.getCurrentPosition(),
                duration
            )
            var timeLength = (duration - playerMgr.getCurrentPosition()).toLong()
            if (timeLength <= 0) timeLength = 0
            animationProgress?.let {
                it.duration = timeLength
                it.start()
            }
        }

        /**
         * Does nothing before the first animateProgress; after a pause the same animator continues
         * from where it stopped.
         */
        private fun resumeAnimateProgress() {
            if (animationProgress != null) animationProgress?.resume()
        }

        private fun pauseAnimateProgress() {
            if (animationProgress != null) {
                animationProgress?.pause()
            }
        }

        private fun stopAnimateProgress() {
            if (animationProgress != null) {
                animationProgress!!.cancel()
            }
        }

        /**
         * The LinearLayout only supplies the activity context for the dialog. The dialog takes 90%
         * of the screen width, cannot be dismissed by back or an outside tap, and is not shown
         * when it has no window.
         */
        private fun deleteRingtone(ringtone: Ringtone) {
            val ac = contextWeakRef.get()
            if (ac != null) {
                val metrics = ac.resources.displayMetrics
                val viewGroup = LinearLayout(ac)
                viewGroup.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                val dialog = Dialog(viewGroup.context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_delete)

                dialog.setCancelable(false)

                if (dialog.window == null) return
                dialog.window!!.setLayout(
                    (metrics.widthPixels * 0.9).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.window!!.setBackgroundDrawableResource(R.color.transparent)

                if (dialog.findViewById<View>(R.id.btnOk) != null) {
                    dialog.findViewById<View>(R.id.btnOk).setOnClickListener {
                        // Stops playback first when this ringtone is the player's current one and
                        // is playing, then posts RingtoneHolder carrying the ringtone.
                        val playerMgr = RingtonePlayer.instance
                        val currentRingtone = playerMgr.getCurrentRingtone()
                        if (currentRingtone?.id == ringtone.id) {
                            if (playerMgr.isPlaying()) {
                                playerMgr.stopPlayer(false)
                            }
                        }
                        dialog.dismiss()
                        EventBus.getDefault().post(RingtoneHolder(ringtone))
                    }
                }

                if (dialog.findViewById<View>(R.id.btnCancel) != null) {
                    dialog.findViewById<View>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
                }
                dialog.show()
            }
        }
    }

    /**
     * Reacts only to events whose position equals this adapter's hashCode, as tagged in
     * clickPlayPause, and ignores events flagged as playing in detail. The ringtone is found by
     * equality; when present it becomes the focus, and its row is rebound and scrolled into view.
     */
    @Subscribe
    fun onPlayBackStatusChange(event: PlaybackEvent) {

        if (hashCode() != event.position) {
            return
        }

        if (event.playInDetail === StatusType.OK) {
            return
        }

        // Find Change Index
        val index = items.indexOf(event.ringtone)
        TaggedLogger.instance.logDebug("RingtoneAdapter", "ChangeIndex: $index")

        if (index < 0) {
            return
        }

        // Update UI
        currentFocusIndex = index
        notifyItemChanged(index)
        recyclerView?.smoothScrollToPosition(index)
    }

    /**
     * Starts true; row, favorite and play clicks set it to false.
     */
    var unExpectResult = true
    /**
     * Time of the last counted tap on a row's info area, shared by all rows for the debounce in
     * onBind.
     */
    private var previousTime: Long = 0
    /**
     * Adds the app rows plus two extra slots only when there is at least one ringtone. For
     * example, 25 items and 3 apps give 30 rows, while no items give 0 rows even with apps.
     */
    override fun getItemCount(): Int {
        return if (items.size > 0) {
            if (listApp.size > 0) items.size + listApp.size + 2 else items.size
        } else {
            0
        }
    }

    /**
     * Beyond items, position items.size is a separator, items.size + 1 is an ad row, and every
     * later position is a separator. With 25 items and 3 apps, positions 25, 27, 28 and 29 are
     * separators and 26 is an ad.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            val item = items[position]

            if (item.name == "NativeAd") {
                VIEW_TYPE_NATIVE
            } else if (item.name == "LoadingItemName") {
                VIEW_TYPE_LOAD_MORE
            } else
                VIEW_TYPE_RINGTONE
        } else {
            if (position == items.size) {
                VIEW_TYPE_SEPARATOR
            } else {
                if (position == items.size + 1) VIEW_TYPE_NATIVE else VIEW_TYPE_SEPARATOR
            }
        }
    }
    fun updateFragment(fragment: Fragment) {
        if (ringFragment == fragment) {
            return
        }
        ringFragment = fragment
    }

    // --------------------------------------------------------------------------------------------

    fun updateRingtoneList(updateList: List<Ringtone>) {
        // Empty pages are ignored. The page is added to the player's queue at once; after 300 ms
        // the loading row is removed, the page is appended with ad markers and a range
        // notification, and LoadMoreEvent is posted.
        if (updateList.isEmpty()) return
        val playerMgr = RingtonePlayer.instance
        playerMgr.addRingtones(updateList as MutableList<Ringtone>)
        coroutineScopeViewModel.launch {
            delay(300)
            removeLoadingMore()
            buildListRingtone(updateList, false)

            EventBus.getDefault().post(LoadMoreEvent())
        }
    }

    /**
     * Returns false when there is no paging source or no page left. A swipe bumps scrollCount and
     * folds values above 20 back down: 20 becomes 21, 21 becomes 2 and 5 becomes 6. A swipe also
     * loads a limited page instead of a full one.
     */
    fun loadNextOffline(isSwiped: Boolean): Boolean {
        if (listLoadPage != null && listLoadPage!!.hasMorePages()) {

            if (isSwiped) {
                val numberScroll = AppPreferencesHelper.instance.scrollCount
                val newValue = (if (numberScroll > 20) numberScroll - 20 else numberScroll) + 1
                AppPreferencesHelper.instance.scrollCount = newValue
                MetricsLoggerHelper.getInstance()!!.recordScrollHomePage()
            }

            // This local shadows the items field.
            val items = if (isSwiped) listLoadPage!!.loadNextPageLimited() else listLoadPage!!.loadNextPage()
            updateRingtoneList(items)
            return true
        }
        return false
    }

    /**
     * Resets the running total and the ad display count shared by all adapters, then appends to
     * items and refreshes the whole list; items already present are kept.
     */
    fun setRingtoneList(ringtoneList: List<Ringtone>) {
        totalRingtone = 0
        isFirstLoadNative = true

        // Reset numberAds
        nativeAdDisplay = 0
        buildListRingtone(ringtoneList)
        EventBus.getDefault().post(LoadMoreEvent())
    }

    /**
     * Unlike setRingtoneList, totalRingtone keeps counting; the merged list is announced as a whole
     * once built (its rows were cleared before, unannounced).
     */
    fun setRingtoneListMerge(ringtoneList: List<Ringtone>) {
        isFirstLoadNative = true

        // Reset numberAds
        nativeAdDisplay = 0
        buildListRingtoneMerge(ringtoneList)
        EventBus.getDefault().post(LoadMoreEvent())
    }

    /**
     * Replaces the paging source's contents, clears items and builds the first page with a range
     * notification. The build runs in a coroutine, so its rows can arrive after this
     * notifyDataSetChanged and are then announced as an insert.
     */
    fun setDataList(listRingTone: List<Ringtone>) {
        listLoadPage?.clear()
        listLoadPage?.addAll(listRingTone)
        items.clear()
        listLoadPage?.setCurrentPage(0)
        val firstPage = listLoadPage?.loadNextPage() ?: listOf()
        buildListRingtone(firstPage,false)

        notifyDataSetChanged()
    }

    // Get list app - more app
    fun setMoreAppList(moreApp: List<AppResponse.App>) {
        val update = getItemCount()+listApp.size

        // Replaces the app list; getItemCount counts every app as a row beyond items, plus two
        // extra slots.
        listApp.clear()
        listApp.addAll(moreApp)
        notifyDataSetChanged()
    }

    /**
     * Resets the shared ad display count and appends the list.
     */
    fun setNewListFavorited(ringtoneList: List<Ringtone>) {
        isFirstLoadNative = true

        // Reset numberAds
        nativeAdDisplay = 0
        val start = items.size
        buildListRingtone(ringtoneList,false)
        val end = getItemCount()
        notifyItemChanged(start, end)
    }

    /**
     * Runs in a coroutine on coroutineScopeViewModel and first removes the loading row when the
     * page has rows. With the lifetime purchase it appends the page as it is. Otherwise it copies
     * items plus the page off the main thread, walks the copy backwards inserting ad markers, and
     * publishes the new list on the main thread. Every non-ad row then gets a running ringindex
     * and a pageindex in blocks of 20, and totalRingtone grows by the page size. Any exception,
     * such as a nativeAdCount of 0 making the modulo throw, is logged and swallowed.
     */
    private fun buildListRingtone(ringtones: List<Ringtone>, isNewList: Boolean = true) {
        coroutineScopeViewModel.launch {
            try {
                TaggedLogger.instance.logDebug(TAG_NAME, "buildListRingtone")
                // removeLoadingMore does not suspend, so runBlocking just runs it on the current
                // thread before continuing.
                runBlocking {
                    if (ringtones.isNotEmpty()) removeLoadingMore()
                }
                if (BillingManager.getInstance().isLifetimePurchased) {
                    // Taken before adding, so the notified range covers exactly the new rows.
                    val rangeStart = items.size
                    if (items.size == 0) {
                        items = ringtones.toMutableList()
                    } else {
                        items.addAll(ringtones)
                    }

                    withContext(Dispatchers.Main){
                        notifyItemRangeInserted(rangeStart, ringtones.size)
                    }
                } else {
                    // Markers are only added at or after startIndex, so the slots placed for
                    // earlier pages stay where they are.
                    val startIndex = items.lastIndexOf(nativeRingtone) + 1
                    val rangeStart = items.size
                    var addedCount = 0
                    val pageItems = withContext(Dispatchers.Default) {
                        val built = ArrayList(items)
                        built.addAll(ringtones)
                        // Walk backwards so inserting an ad slot keeps the lower indexes valid
                        for (i in built.size downTo maxOf(startIndex, 2)) {
                            // With nativeAdCount 5, an empty list and ten new rows, i = 8 and then
                            // i = 3 qualify. The later insert at 3 pushes the first marker to 9,
                            // leaving three ringtones, an ad, five ringtones, an ad and two
                            // ringtones.
                            if ((i + nativeAdCount - 3) % nativeAdCount == 0) {
                                built.add(i, nativeRingtone)
                            }
                        }
                        // Counts the page's rows plus the markers added, so the insert
                        // notification spans both.
                        addedCount = built.size - rangeStart
                        built
                    }

                    withContext(Dispatchers.Main) {
                        items = pageItems
                        if (isNewList) notifyDataSetChanged() else notifyItemRangeInserted(rangeStart, addedCount)
                    }

                }
                // Ad markers are filtered out by id and get no index; the row at filtered position
                // 45, for example, gets pageindex 2.
                val cal = items
                    .filter { it.id!= "NativeAd" }
                cal.forEachIndexed { i, r ->
                    r.ringindex = i
                    r.pageindex = i/20
                }
                totalRingtone += ringtones.size
            } catch (e1: Exception) {
                TaggedLogger.instance.logDebug(TAG_NAME, e1.message)
            }
        }
    }

    /**
     * Same coroutine setup as buildListRingtone. Without the purchase, old rows plus the page go
     * through buildShowNativeRingtone's forward placement and are published with a full refresh,
     * and a second full refresh follows once totalRingtone is increased. With the purchase the
     * page is appended in place.
     */
    private fun buildListRingtoneMerge(ringtones: List<Ringtone>) {
        coroutineScopeViewModel.launch {
            try {
                TaggedLogger.instance.logDebug(TAG_NAME, "buildListRingtoneMerge")
                runBlocking {
                    if (ringtones.isNotEmpty()) removeLoadingMore()
                }
                // Check lifetime user
                if (!BillingManager.getInstance().isLifetimePurchased) {
                    val merged = withContext(Dispatchers.Default) {
                        buildShowNativeRingtone(items + ringtones).toMutableList()
                    }
                    withContext(Dispatchers.Main) {
                        items = merged
                        notifyDataSetChanged()
                    }
                } else {
                    if (items.size == 0) {
                        items = ringtones.toMutableList()
                    } else {
                        items.addAll(ringtones)
                    }
                }
                totalRingtone += ringtones.size
                withContext(Dispatchers.Main) { notifyDataSetChanged() }
            } catch (e1: Exception) {
                TaggedLogger.instance.logDebug(TAG_NAME, e1.message)
            }
        }
    }

    /**
     * Sets both AdManager timestamps to the current time.
     */
    private fun updateTimeLoadNative() {
        // Get time show native
        val manager = AdManager.instance
        manager.lastShownTime = System.currentTimeMillis()
        manager.lastLoadTime = System.currentTimeMillis()
    }

    /**
     * Replaces the first row with the same id in place; otherwise appends at the very end, after
     * any marker rows.
     */
    fun addItem(ringtone: Ringtone) {
        for (i in items.indices) {
            if (items[i].id == ringtone.id) {
                items[i] = ringtone
                notifyItemChanged(i)
                return
            }
        }
        items.add(ringtone)
        notifyItemInserted(items.size - 1)
    }

    // Add loading at end row item - load more
    fun addLoadingMore() {
        // The loading row stays for 500 ms and is then removed; both list changes run on the main
        // thread.
        coroutineScopeViewModel.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                items.add(itLoad)
                notifyItemInserted(items.size - 1)
            }

            delay(500)
            withContext(Dispatchers.Main) { removeLoadingMore() }
        }
    }

    /**
     * An empty list returns early, and errors while removing are ignored.
     */
    fun removeLoadingMore() {
        if (items.isEmpty()) return
        try {
            removeItem(itLoad)
        } catch (e: Exception) {
        }
    }

    /**
     * Lifetime purchasers see the ad row collapsed.
     */
    private fun hideNativeAds(holder: NativeAdViewHolder) {
        holder.binding.adPlaceholder.visibility = View.GONE
    }

    /**
     * Matches by id. Notifying a change at the same index after the removal rebinds the row that
     * moved into it, and an index error is logged instead of thrown.
     */
    private fun removeItem(ringtone: Ringtone) {
        try {
            for (i in items.indices) {
                if (items[i].id == ringtone.id) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                    notifyItemChanged(i)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            TaggedLogger.instance.logInfo(
                TAG_NAME,
                "Error RemoveItem in Adapter:size " + items.size + " message:" + e.message
            )
        }
    }

    // Keep only the items before the given position
    fun removeItemVisible(position: Int) {
        try {
            val cnt = itemCount
            items = items.subList(0, position)
            notifyItemRangeRemoved(position, cnt - itemCount)

            // clear total item PageLoad
            listLoadPage?.clear()
        } catch (e: Exception) {
            TaggedLogger.instance.logDebug(TAG_NAME, ">>>>>>>>>>" + e.message)
        }
    }

    /**
     * Needs a WrapContentLinearLayoutManager; any other manager, or none, fails the cast with an
     * exception.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as WrapContentLinearLayoutManager
        weakRecyclerView = WeakReference(recyclerView)
    }

    /**
     * Ringtone positions out of range are skipped. Ad rows record their position in indexNative
     * and bind the ad, or collapse for lifetime purchasers; the first ad row bound after a new
     * list also clears isFirstLoadNative. Any holder not matched by an earlier branch is treated
     * as a separator.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        if (holder is RingtoneViewHolder) {
            val holder1 = holder
            if (position < 0 || position >= items.size) return
            holder1.onBind(items[position], position)
        } else if (holder is NativeAdViewHolder) {
            val holder1 = holder
            if (BillingManager.getInstance().isLifetimePurchased) {
                hideNativeAds(holder1)
            } else {
                indexNative = position
                if (isFirstLoadNative) {
                    isFirstLoadNative = false
                    holder1.bindAd()
                } else {
                    holder1.bindAd()
                }
            }
        } else if (holder is LoadingViewHolder) {
            val holder1 = holder
            holder1.executeBindings()
        } else {
            val holder1 = holder as SeparatorViewHolder
            holder1.executeBindings()
        }
    }

    /**
     * Ad holders receive screenType for load tracking, and creating one may start an ad load.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_RINGTONE) {
            val binding = DataBindingUtil.inflate<ItemRingtoneBinding>(
                mInflater, R.layout.item_ringtone, parent, false
            )
            RingtoneViewHolder(binding)
        } else if (viewType == VIEW_TYPE_NATIVE) {
            val binding = DataBindingUtil.inflate<AdRowItemBinding>(
                mInflater, R.layout.ad_row_item, parent, false
            )
            NativeAdViewHolder(binding, screenType)
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            val binding = DataBindingUtil.inflate<ItemLoadingBinding>(
                mInflater,
                R.layout.item_loading, parent, false
            )
            LoadingViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<SeparatorRowBinding>(
                mInflater, R.layout.separator_row, parent, false
            )
            SeparatorViewHolder(binding)
        }
    }

    /**
     * Pairs with bindAd, which registers the ad holder with EventBus on each bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NativeAdViewHolder) {
            EventBus.getDefault().unregister(holder)
        }
    }

    /**
     * Rebinds only the focused row so that it redraws its play state.
     */
    fun onResetUI() {
        if (currentFocusIndex != -1) {
            notifyItemChanged(currentFocusIndex)
        }
    }

    /**
     * Rebinds only the first row with the same id, and nothing when there is no such row.
     */
    fun notifyPos(udp: Ringtone) {
        var pos = 0
        for (r in items) {
            if (udp.id == r.id) {
                notifyItemChanged(pos)
                break
            }
            pos++
        }
    }

    /**
     * Creating a holder adds it to the shared holder list and inflates the Facebook or Google
     * layout, depending on whether the current ad is Facebook-mediated. It records its placeholder
     * for releaseNativeAd and sets the pending flag from whether any ad has been shown. It then
     * calls loadNativeAd, which proceeds only while that flag is raised and no load runs.
     */
    inner class NativeAdViewHolder(val binding: AdRowItemBinding, val screenType: String?) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * hashCode of the AdMob ad this holder last bound in full; a match means only the lighter
         * bindNativeAd is needed.
         */
        private var adHash = 0

        init {
            getAdHolders().add(this)

            // Bind add listView
            val adViewLayout =
                if (AdManager.instance.isFacebookMediated(nativeAd)) R.layout.native_ads_fb else R.layout.native_ads_gg
            val adView =
                mInflater.inflate(adViewLayout, binding.root as ViewGroup, false) as NativeAdView
            binding.adPlaceholder.addView(adView)
            adViewParents.add(WeakReference(binding.adPlaceholder))

            //bind media view
            AdManager.instance.bindMediaView(adView)

            // Kiểm tra và request quảng cáo mới nếu cần
            if (nativeAdDisplay == 0) {
                isPendingLoadAd = true
            } else {
                isPendingLoadAd = false
            }

            val activity = contextWeakRef.get()
            if (activity != null) {
                coroutineScopeViewModel.launch {
                    loadNativeAd(activity, this, this@NativeAdViewHolder.screenType)
                }
            }
        }

        fun bindAd() {
            // Each bind registers the holder with EventBus unless it already is, and onViewRecycled
            // unregisters it. EventBus throws if the same subscriber is registered twice.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            showNativeAd(true)
            binding.executePendingBindings()
        }

        /**
         * Without an AdMob ad, the AppLovin view is moved here if both of its parts exist;
         * otherwise the row is hidden and a load requested. With isFirstPostion each showing is
         * counted, and every fourth count raises the pending flag, on the AppLovin path only below
         * 41: counts 4, 8 … 40 request, 44 does not. The AdMob path looks up the ad view by
         * R.id.ad_view and returns if it is missing, then binds fully for a new ad or lightly for
         * the same ad.
         */
        fun showNativeAd(isFirstPostion: Boolean) {
            if (nativeAd == null) {
                if (maxNativeAd != null && maxNativeView != null) {
                    if (isFirstPostion) {
                        nativeAdDisplay++

                        // Kiểm tra điều kiện thực hiện nạp quảng cáo
                        if (nativeAdDisplay > 0 && nativeAdDisplay%4 == 0) {
                            if (nativeAdDisplay < 41)
                                if (!isPendingLoadAd)
                                    isPendingLoadAd = true
                        }
                    }

                    try {
                        // A view can have only one parent, so the shared AppLovin view is detached
                        // from the previous holder's placeholder before it is added here.
                        val parent = maxNativeView?.parent
                        // Kiểm tra xem NativeAdView có đang được thêm vào một ViewGroup không
                        if (parent != null) {
                            (parent as ViewGroup).removeView(maxNativeView)
                        }
                        binding.adPlaceholder.removeAllViews()
                        binding.adPlaceholder.addView(maxNativeView)
                        val params: ViewGroup.LayoutParams = binding.adPlaceholder.layoutParams
                        // Writes a 320 dp height, converted to pixels, into the placeholder's
                        // existing layout params.
                        params.height = CommonUtils.dpToPx(320)
                        binding.adPlaceholder.setBackgroundResource(R.drawable.bg_native_ads_lovin)
                        binding.adPlaceholder.visibility = View.VISIBLE
                        TaggedLogger.instance.logDebug(TAG_NAME, ">>>>>>>>>>Applovin show NativeAd $nativeAdDisplay")

                        // Track Metric
                        MetricsLoggerHelper.getInstance()!!.recordAdShow("native_lovin", "success")

                        MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                            AdsType.NATIVE_APPLOVIN,
                            getAppLovinUnitId(),
                            StatusType.OK,
                            StatusType.OK,
                            uiType = getAdPosition(),
                            adIndex = indexNative,
                            requestAdStatus = if (AppSession.instance.isRateAllowed) StatusType.OK else StatusType.NOK
                        )

                    } catch (e: Exception) {
                        TaggedLogger.instance.logDebug(TAG_NAME, ">>>>>>>>>>>Applovin showNativeAd err = " + e.message)
                    }
                } else {
                    isPendingLoadAd = true
                    binding.adPlaceholder.visibility = View.GONE
                }
            } else {
                if (isFirstPostion) {
                    nativeAdDisplay++
                    if (nativeAdDisplay > 0 && nativeAdDisplay % 4 == 0) {
                        if (!isPendingLoadAd) {
                            isPendingLoadAd = true
                        }
                    }
                }

                // Admob
                binding.adPlaceholder.setBackgroundResource(R.drawable.bg_native_ads_admob)
                binding.adPlaceholder.visibility = View.VISIBLE

                // Track Metric
                MetricsLoggerHelper.getInstance()!!.recordAdShow("native", "success")

                MainApplication.getInstance().eventTrackingManager.trackAdsShow(
                    AdsType.NATIVE,
                    getNativeUnitId(),
                    StatusType.OK,
                    StatusType.OK,
                    uiType = getAdPosition(),
                    adIndex = indexNative,
                    requestAdStatus = if (AppSession.instance.isRateAllowed) StatusType.OK else StatusType.NOK
                )

                val adView = binding.adPlaceholder.findViewById<NativeAdView>(R.id.ad_view)
                adView ?: return

                val status = nativeAd.hashCode() != adHash
                if (status) {
                    adHash = nativeAd.hashCode()

                    AdManager.instance.bindNativeAdContent(nativeAd!!, adView)
                    binding.adPlaceholder.removeAllViews()
                    binding.adPlaceholder.addView(adView)
                } else {
                    AdManager.instance.bindNativeAd(nativeAd!!, adView)
                    binding.adPlaceholder.removeAllViews()
                    binding.adPlaceholder.addView(adView)
                }
            }
        }

        /**
         * Receives ChangedHolder only while registered by bindAd. true hides the ad but keeps its
         * space, false shows it, and the event is ignored when no AdMob ad exists.
         */
        @Subscribe
        fun onShowOpenAds(event: ChangedHolder) {
            if (nativeAd == null) {
                return
            }

            if (event.changed) {
                binding.adPlaceholder.visibility = View.INVISIBLE
            } else {
                binding.adPlaceholder.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Loading and separator rows only flush their bindings.
     */
    private class LoadingViewHolder(private val binding: ItemLoadingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun executeBindings() {
            binding.executePendingBindings()
        }
    }

    private class SeparatorViewHolder(private val binding: SeparatorRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun executeBindings() {
            binding.executePendingBindings()
        }
    }

    /**
     * Refocuses and rebinds the first row holding the player's current ringtone; when none
     * matches, the focus is left unchanged.
     */
    fun refreshListDownload() {
        for (i in items.indices) {
            if (RingtonePlayer.instance.getCurrentRingtone()?.id == items[i].id) {
                currentFocusIndex = i
                notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * The setter gets the JVM name screenOn so that it does not clash with the explicit
     * setScreenOn(Boolean), which has the same signature.
     */
    @set:JvmName("screenOn")
    var isScreenOn = false
    fun setScreenOn(screenOn: Boolean) { isScreenOn = screenOn }

    // Release ads
    fun releaseNativeAd() {
        // Clears the ad state shared by every adapter, then empties each still-alive placeholder
        // this adapter created.
        clearNativeAd()
        for (weakRef in adViewParents) {
            val v = weakRef.get()
            v?.removeAllViews()
        }

        adViewParents.clear()
    }

    fun getRingtoneDao(): RingtoneDao? {
        return ringtoneDao
    }

    fun clearDataAdapter() {
        try {
            // Clears without notifying the RecyclerView, so the caller has to notify.
            items.clear()
        } catch (e: Exception) {
        }
    }

    fun resetData() {
        // Notifies removal of every ringtone row, using the size before clearing; app rows are not
        // part of the range.
        notifyItemRangeRemoved(0, items.size)
        items.clear()
    }


    /**
     * Null before onAttachedToRecyclerView and once the view has been garbage-collected.
     */
    val recyclerView: RecyclerView?
        get() = if (weakRecyclerView == null) null else weakRecyclerView!!.get()

}
