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
    /** The hashtag of the collection being shown ("" outside one); plays and downloads report it. */
    var currentTitle = ""
    
    var isDownloading = false
    var isDetailLoading = false
    
    // Current collection
    var collectionDetail: CollectionDetail? = null
    var isSearchActive = false
    // Set when a notification opens a search; the search screen then skips one network page fetch.
    var isLoggedIn = false
    // Set for the menu to check, on its next resume, that the signed-in account still exists.
    var isLoaded = false
    
    var isPlaying = false
    var lastPosition = 0
    var isHasPermission = false
    
    var isRefreshing = false
    var isSyncing = false
    var isFetching = false
    var exoPlayer: UserSubscription? = null
    // The signed-in user's subscription, read and set by the account screens as the "player".
    fun getPlayer() = exoPlayer
    fun setPlayer(value: UserSubscription?) { exoPlayer = value }
    var isLoading = false
    var isScrolling = false
    var isFirstLoad = true
    var isAppPaused = false
    var isPrefetching = false
    var reloadAttempts = 0
    var showAdmobAdds = true
    var adManager: LocationHolder? = null
    var durationLive = MutableLiveData<Long>()
    /**
     * Captured when the single instance is built, which happens on the first Instance access.
     */
    var startTime: Long = System.currentTimeMillis()
    var isUpdateDataFreezeData = true
    var appList: List<AppResponse.App> = ArrayList()
    var appLive: MutableLiveData<AppResponse.App> = MutableLiveData<AppResponse.App>()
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
    var counterLive = MutableLiveData(0)
    var idFreeTag = ""
    
    // API config
    val apiKey = "API_KEY_PLACEHOLDER"
    val apiKeyEn = "API_KEY_EN_PLACEHOLDER"
    var androidId = ""
    
    // UI state
    var interstitialReady = MutableLiveData<Boolean>(false)
    var nativeAds = MutableLiveData<Pair<NativeAd, Long>>()
    var startPlayMediaLiveData = MutableLiveData<Boolean>()
    var toastEvent = MutableLiveData<Boolean>()
    
    // Navigation
    var stateShowInApp = AppConstants.ShowState.INIT
    @get:JvmName("currentTab")
    var currentTab = AppConstants.ScreenType.HOME
    var uiTypeScreenPlayBack = UIType.NONE
    var lastUiTypePlayBeforeHide = UIType.HOME
    // The list screens report their UI type here; the player records it as the play source
    var uiType: UIType
        get() = uiTypeScreenPlayBack
        set(value) { uiTypeScreenPlayBack = value }
    var currentUiType: UIType
        get() = uiTypeScreenPlayBack
        set(value) { uiTypeScreenPlayBack = value }
    
    // Current playing ringtone
    var currentRingtone: Ringtone = Ringtone("", "", "")
    
    // Data
    var ringtones: List<Ringtone> = emptyList()
    @get:JvmName("collectionsLive")
    var collectionsLive = MutableLiveData<List<ObjectCollection.Collection>>()
    /** The collections the home screen last showed; the collection screens read them. */
    var collections: List<ObjectCollection.Collection> = emptyList()
    @get:JvmName("featuredCollectionsLive")
    var featuredCollectionsLive = MutableLiveData<List<ObjectCollection.Collection>>()
    var collectionSelected: MutableList<ObjectCollection.Collection> = ArrayList()
    var homePage: HomePageResult = HomePageResult()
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
    
    // Set while the wait after a request-ringtone prompt (waitingShowNextRequest seconds) runs
    var isRequestCooldown = false

    fun startCooldown() {
        val duration = AppPreferencesHelper.getInstance().waitingShowNextRequest
        if (duration <= 0) {
            return
        }
        isRequestCooldown = true
        object : CountDownTimer(duration * 1000, duration * 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                isRequestCooldown = false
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
        return !isPremium && 
               pre.isCurrentCountryInList() && 
               uiTypeScreenPlayBack == UIType.HOME && 
               stateShowInApp != AppConstants.ShowState.INIT
    }
    
    // The app's id on the server (appid=) and the prefixes of its config files; empty until set at start.
    var secretKey = ""
    var secretPrefix = ""
    var dataFilePrefix = ""
    var deviceId = ""
    var isForceUpdate = false
    var isAdActive = false
    var loading = MutableLiveData<Boolean>()

    // Ad state the ad managers share: whether ads may be requested (set from the consent result),
    // the interstitial's splash-ready and first-run flags, the app in the foreground, a reward in
    // progress and its retry count, and the ad feature switches.
    var isRateAllowed = false
    var isSplashReady = false
    var isFirstRun = false
    private var notified = false
    fun isNotified() = notified
    fun setNotified(value: Boolean) { notified = value }
    var isStartupBlocked = false
    var isRewarded = false
    var retryCount = 0
    var isRewardedEnabled = true
    var isNativeEnabled = true
    var isMarqueeEnabled = true
    var isRewardPending = false
    /** Set after a download or a ringtone setting succeeded on the detail screen. */
    var isInBackground = false

    // Rewarded unlock of collections: on in the config's countries; a collection stays locked until a reward unlocked it.
    fun isRewardedCollectionEnabled() = AppPreferencesHelper.getInstance().isInUnlockCollectionCountry()
    fun isCollectionLocked(id: String?) = AppPreferencesHelper.getInstance().isCollectionNotInList(id.orEmpty())
    fun getSessionCount(): Int = counterLive.value ?: 0
    fun incrementCounter() = myOpenAppCount()
    fun getCurrentTab() = currentTab
    fun getCollectionsLive() = collectionsLive
    fun getFeaturedCollectionsLive() = featuredCollectionsLive

    fun myOpenAppCount() {
        // With no value set, the count is not incremented.
        val data = counterLive.value ?: return
        // postValue applies on the main thread later, so reading value right after this call still
        // gives the old count.
        counterLive.postValue(data + 1)
    }
    
    // =====================================================================
    // Singleton
    // =====================================================================
    
    companion object {
        private var sInstance: AppSession? = null

        /**
         * Created on first access, then the same object is returned on every later access.
         */
        @get:JvmName("Instance")
        val Instance: AppSession
            get() {
                if (sInstance == null) {
                    sInstance = AppSession()
                }
                return sInstance as AppSession
            }

        @get:JvmName("instance")
        val instance: AppSession get() = Instance
        fun getInstance(): AppSession = Instance
    }
}
