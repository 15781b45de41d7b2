package app.core

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.billing2.UserSubscription
import app.model.LocationHolder
import app.notify.NotifyPermissionState
import app.prefs.AppPreferencesHelper
import app.util.AppConstants
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.AppResponse
import com.tormevel.best.ringtones2017.data.model.CollectionDetail
import com.tormevel.best.ringtones2017.data.model.HomePageResult
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.google.android.gms.ads.nativead.NativeAd
import com.tp.tracking.event.UIType

/**
 * Process-wide holder of playback, ad, billing and UI flags, reached through Instance so every
 * screen reads and writes the same values.
 */
class AppSession {
    
    // =====================================================================
    // App State
    // =====================================================================
    
    var appReady = false
    var interstitialSkipped = false
    var notificationShown = true
    var onSplash = false
    var rateAppDialog: NotifyPermissionState? = null
    
    var isDownloading = false
    var isDownloadingDetail = false
    
    // Current collection
    var currentCollection: CollectionDetail? = null
    var isSearchActive = false
    
    var isPlaying = false
    var lastPlayedPosition = 0
    var isPermissionGranted = false
    
    var isRefreshing = false
    var isSyncing = false
    var isFetchingData = false
    var exoPlayer: UserSubscription? = null
    var isLoading = false
    var isScrolling = false
    var isFirstLoad = true
    var isAppPaused = false
    var isPrefetching = false
    var reloadAttempts = 0
    var showAdmobAdds = true
    var adManager: LocationHolder? = null
    var durationLiveData = MutableLiveData<Long>()
    /**
     * Captured when the single instance is built, which happens on the first Instance access.
     */
    var startTime: Long = System.currentTimeMillis()
    var isUpdateDataFreezeData = true
    var selectedTags: List<AppResponse.App> = ArrayList()
    var results: MutableLiveData<AppResponse.App> = MutableLiveData<AppResponse.App>()
    var isShowSlashScreen = true
    var isContentRatingRun = false
    var is18CountryRegion = false
    var billingConnected = false
    var isPremium = false
    var isUpdateAvailable = false
    var firstOpenAppCount = 0
    var isInstallRefererCheck = false
    var isPauseState = false
    var isRewardedDisplayShow = false
    var firstOpen = false
    /**
     * Starts at 0 so myOpenAppCount has a value to increment.
     */
    var secondaryCounter = MutableLiveData(0)
    var idFreeTag = ""
    
    // API config
    val apiKey = "API_KEY_PLACEHOLDER"
    val apiKeyEn = "API_KEY_EN_PLACEHOLDER"
    var androidId = ""
    
    // UI state
    var adsListLiveData = MutableLiveData<Boolean>(false)
    var adsMediaLiveData = MutableLiveData<Pair<NativeAd, Long>>()
    var startPlayMediaLiveData = MutableLiveData<Boolean>()
    var toastView = MutableLiveData<Boolean>()
    
    // Navigation
    var stateShowInApp = AppConstants.ShowState.INIT
    var screenType = AppConstants.ScreenType.HOME
    var uiTypeScreenPlayBack = UIType.NONE
    var lastUiTypePlayBeforeHide = UIType.HOME
    
    // Current playing ringtone
    var currentPlayingRingtone: Ringtone = Ringtone("", "", "")
    
    // Data
    var ringtones: List<Ringtone> = emptyList()
    var collectionLiveData = MutableLiveData<List<ObjectCollection.Collection?>?>()
    var collectionLiveFiltered = MutableLiveData<List<ObjectCollection.Collection>>()
    var collectionSelected: MutableList<ObjectCollection.Collection> = ArrayList()
    var response: HomePageResult = HomePageResult()
    var seenAds: MutableSet<String> = mutableSetOf()
    
    fun setCurrPlayFrom(playFrom: UIType) {
        TaggedLogger
            .logDebug(
                "AppSessionMng", 
                "setCurrPlayFrom playFrom $playFrom   ----------before $lastUiTypePlayBeforeHide"
            )
        // DETAIL and BACKGROUND do not replace the last remembered source
        when (playFrom) {
            UIType.DETAIL, UIType.BACKGROUND -> {
            }
            else -> lastUiTypePlayBeforeHide = playFrom
        }
        // This is updated for every source, including DETAIL and BACKGROUND, unlike
        // lastUiTypePlayBeforeHide.
        uiTypeScreenPlayBack = playFrom
    }
    
    // =====================================================================
    // Content Rating
    // =====================================================================
    
    fun openAppForContentRating() {
        // Read as seconds and multiplied by 1000 below, so 30 gives a 30000 ms countdown.
        val duration = 
            AppPreferencesHelper.getInstance().CountryOpen18
        // Zero or a negative value disables the countdown, and isContentRatingRun is left
        // untouched.
        if (duration <= 0) {
            return
        }
        // The flag stays set until the countdown finishes
        object : CountDownTimer(duration * 1000, 10000) {
            /**
             * Set when the timer object is built, so the flag is already true when start() runs.
             */
            init {
                isContentRatingRun = true
            }
            
            /**
             * The 10 s tick does nothing, so only onFinish changes state.
             */
            override fun onTick(millisUntilFinished: Long) {}
            
            override fun onFinish() {
                isContentRatingRun = false
            }
        }.start()
    }
    
    // =====================================================================
    // Ad Display Control
    // =====================================================================
    
    fun isCheckLoadInterstitialAds(): Boolean {
        val pre = AppPreferencesHelper.getInstance()
        // Interstitials need all four: not premium, country in the list, playback screen HOME, and
        // a show state past INIT.
        return !pre.isRingtonesPremium() && 
               pre.isCurrentCountryInList() && 
               uiTypeScreenPlayBack == UIType.HOME && 
               stateShowInApp != AppConstants.ShowState.INIT
    }
    
    fun myOpenAppCount() {
        // With no value set, the count is not incremented.
        val data = secondaryCounter.value ?: return
        // postValue applies on the main thread later, so reading value right after this call still
        // gives the old count.
        secondaryCounter.postValue(data + 1)
    }
    
    // =====================================================================
    // Singleton
    // =====================================================================
    
    companion object {
        private var instance: AppSession? = null

        /**
         * Created on first access, then the same object is returned on every later access.
         */
        val Instance: AppSession
            get() {
                if (instance == null) {
                    instance = AppSession()
                }
                return instance as AppSession
            }
    }
}
