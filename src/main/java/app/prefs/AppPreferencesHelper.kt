/*
 * Keeps the app's settings, counters and cached config in one named preference store, through
 * typed delegates from PrefStore, and makes decisions from those values. Remote config arrives as
 * a CommonInfo, and saveCommonInfo copies its fields into these preferences and into a few
 * AppSession flags. Later calls such as getServerUrl, getRingStorageUrl and getIapServerUrl build
 * endpoints from the saved server lists, the saved country code and the active-server flag.
 * Request, countdown, rewarded-ad and revenue counters are bumped here and compared against the
 * limits taken from the config. The favorites helpers go through the lazily created shared
 * instance from getInstance, so callers are expected to use that one object.
 */
package app.prefs

import android.content.Context
import app.config.AppConfig
import app.core.AppSession
import prefs.AppPrefs
import app.tracking.EventTrackingConfig
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.CommonInfo
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.Locale

/**
 * Every delegate below reads and writes under its key in the store named here. Two properties
 * declared with the same key share a single stored value.
 */
class AppPreferencesHelper(context: Context) : PrefStore(context, "ringforandroidv3_dev2_pref") {
    var setRingtoneCount: Int by intPref("set_ringtone_counter", 1)
    // Cached copy of the subscribed topics, loaded lazily from preferences
    private var topicCache: MutableSet<String>? = null
    /**
     * Zero means not yet recorded. Both initFirstOpenTime and isSingleUpdateWithFirstOpen treat
     * any positive value as set.
     */
    var firstOpenTime  by  longPref("FirstOpenTime", 0L)
    /**
     * resetDailyCountIfNewDay compares the day-of-year of this timestamp with today's, and nothing
     * in this class writes it.
     */
    var lastOpenTime  by  longPref("LastOpenTime", System.currentTimeMillis())
    var lastShowWelcomeBack  by  longPref("lastOpenApp", 0L)
    var lastOpenScreenIAP  by  longPref("lastOpenIAPScreen", 0L)
    var isCreateNotifyChanel  by  booleanPref("CreateNotifyChannel", false)
    var installReferrer  by  booleanPref("InstallReferrer", false)
    var defaultRingtoneURI  by  stringPref("defaultRingtoneURI", "")
    var defaultNotificationURI  by  stringPref("defaultNotificationURI", "")
    var defaultAlarmURI  by  stringPref("defaultAlarmURI", "")
    /**
     * This code is compared case-insensitively by the country-list checks. For server and storage
     * lookups it is uppercased to match map keys and lowercased to match the region lists.
     */
    var country  by stringPref("setting_country", "OT")
    var isNewUser: Boolean by  booleanPref("IsNewUser", false)
    /**
     * getServerUrl falls back to this value when the active server has no country or region entry.
     */
    var settingServer  by stringPref("setting_server", AppConfig.getDefaultServer())
    /**
     * Semicolon-separated KEY:host pairs. A KEY must equal the uppercased country code or one of
     * EU, AS or EA to be found by resolveServerByCountryOrRegion.
     */
    var haServer  by stringPref("ha_servers_key", "")
    var fcmToken: String by  stringPref("FcmToken", "")
    var settingStorage  by stringPref("setting_storage", AppConfig.getDefaultStorage())
    var purchaseOption: String  by stringPref("purchaseOption", "")
    var invitePurchaseCount: Int  by intPref("invitePurchaseCount")
    var delayConfig  by stringPref("delay_config_key", "")
    var waitingShowNextInter  by  longPref("waitingShowNextInter", 60L)
    var waitingShowNextRequest  by  longPref("waitingShowNextRequest", 90L)
    var interUnitId  by stringPref("inter_unit_id", "")
    var latestVersionApp  by stringPref("latest_version_app", "")
    var fcm_delay_notify  by intPref("delayTimeNotify", 3)
    var supportIab  by booleanPref("supportIab", true)
    var reqServer  by stringPref("ring_req_server", AppConfig.getDefaultServer())
    /**
     * Same KEY:value;KEY:value layout as haServer, but getOriginStorage splits each pair only at
     * its first colon, so the value may itself contain colons.
     */
    var haOrgStorages  by stringPref("ha_org_storage_key", "")
    /**
     * When off, getServerUrl ignores every saved server and returns the default, and
     * isInUnlockCollectionCountry returns false.
     */
    var isActiveServer  by booleanPref("getfulldata", false)
    var nativeAdCount  by  intPref("native_ad_count", 10)
    var nativeAdCountNew  by  intPref("native_ad_count_new", 9)
    var scrollCount  by  intPref("scroll_count", 0)
    var fcmAddNotifyTabSucess  by stringPref("ref_fcm_tag_Work", "")
    var fcm_ref_openApp  by stringPref("ref_openApp", "")
    var fcm_ref_search_key  by stringPref("ref_onSearchKey", "")
    var fcm_ref_on_request  by stringPref("ref_onRequest", "")
    var fcm_ref_ring_data  by stringPref("ref_onData", "")
    var fcm_ref_notify_title  by stringPref("ref_title", "")
    var fcm_ref_notify_des  by stringPref("ref_description", "")
    var fcm_ref_notify_id  by stringPref("ref_fcm_notify_id", "-1")
    var fcm_subscribe_topic  by stringPref("subscribe_topic", "None")
    /**
     * Persistent copy of the subscribed topics. It is read into topicCache once and written back
     * only when add or remove actually changes the set.
     */
    var fcmlistSubscribeTopic: MutableSet<String>  by mutableStringSetPref("ListSubscribe", HashSet())
    var shareServer  by stringPref("setting_domain_share", "")
    /**
     * Comma-separated country codes read by isInSupportCountry. Entries are not trimmed, so they
     * must be written without spaces to match.
     */
    var notify_sale_off_countries  by stringPref("notify_sale_off_countries", "US")
    var reqStorage  by stringPref("ring_req_storage", AppConfig.getDefaultStorage())
    var collectionNotifyCacheData  by stringPref("storageCollectionNotifies", "")
    var defaultOnlinePageId  by  intPref("defaultPageId", 0)
    var firstUserOpenHomePage  by  booleanPref("FirstUserOpenHomePage", true)
    var setWidgetDefault  by  booleanPref("set_widget_default", false)
    var isWidgetAdded  by  booleanPref("isWidgetAdded", false)
    var isPinDialogShown  by  booleanPref("isPinDialogShown", false)
    var defaultOnlineCacheData  by  stringPref("home_default_online", "")
    var storageInterval  by  longPref("storageInterval", 30L)
    var listWidgetJson  by  stringPref("listWidgetJson", "")
    var lastSelectedTime by  intPref("lastSelectedTime", -1)
    var lastTimeShowData  by  intPref("lastTimeShowData", -1)
    var lastLayoutWidgetSize: Int  by intPref("lastLayoutWidgetSize")
    var lastUpdateTimeWidget  by longPref("lastUpdateTimeWidget", 0L)
    var currentUpdateTimeWidget  by  longPref("currentUpdateTimeWidget", -1L)
    var isShowDialogNotifySystem  by  stringPref("showDialogNotifySystem", "-1")
    var countShowPrePermissionNotify  by  intPref("countShowPrePermissionNotify", 0)
    var isShowExplainPermissionNotify  by  booleanPref("showExplainPermissionNotify", false)
    var countUpdateForNotify  by intPref("userUpdateApp", 0)
    var ageUser  by intPref("userAgePersonalizedContent", -1)
    var isShowQuestionAge  by  booleanPref("questionAgeUser", false)
    var countLimitRequestRingtone  by  intPref("countLimitRequest", 0)
    var configLimitRequest  by  intPref("configLimitRequest", 10)
    var firstTimeRequest  by  longPref("firstTimeRequest", 0L)
    var emailRequestRingtone: String by  stringPref("email_request_ring", "")
    var configInPreferences  by  stringPref("configInPreferences", "")
    var urlWidgetStorage  by  stringPref("urlWidgetStorage", "")
    var urlWidgetStorageFailed  by  stringPref("urlWidgetStorageFailed", "")
    var configLimitRequestInDay  by  intPref("configLimitRequestInDay", 3)
    var countLimitRequestInDay  by  intPref("countLimitRequestInDay", 0)
    var supportRewardedCountry  by  stringPref("supportRewardedCountry", "")
    /**
     * Collection ids whose rewarded unlock ad has been shown. It is read by isCollectionNotInList
     * and extended by addCollectionId.
     */
    var unlockCollectionShowRewarded  by mutableStringSetPref("unlockCollectionShowRewarded")
    var supportCollectionLocalCountry  by  stringPref("supportCollectionLocalCountry", "")
    var inviteSetContactCountry  by stringPref("inviteSetContactCountry", "")
    var isInviteSetContact  by  booleanPref("isInviteSetContact", false)
    var countShowInviteIap  by  intPref("countShowInviteIap", 0)
    var countrySupportLoadAd  by  stringPref("countrySupportLoadAd", "")
    var lastTimeShowExplorePremiumRingtone  by  longPref("lastTimeShowExplorePremiumRingtone", 0L)
    var isExplorePremiumRingtoneShowed  by booleanPref("isExplorePremiumRingtoneShowed", false)
    var listIdRingAi  by stringPref("listIdRingAi", "")
    var rewardCountConfig  by  intPref("reward_count", 0)
    var showRewardAdsCount  by  intPref("showRewardAdsCount", 0)
    var listIdRingtoneReward  by  mutableStringSetPref("list_id_ringtone")
    /**
     * Ringtone ids read and extended by the favorites helpers, which always go through the shared
     * instance.
     */
    var listRingNoRecord  by  mutableStringSetPref("list_ring_no_record", mutableSetOf())
    var isReceiverSettingNotify  by  booleanPref("is_receive_notification_setting_noti", false)
    var isSetRingAlarm  by  booleanPref("is_set_ring_alarm", false)
    var isSetRingNotification  by  booleanPref("is_setting_ring_notification", false)
    var isSetRingOther  by  booleanPref("is_set_ring_other", false)
    /** Set while a ringtone is being set (the detail screen clears it when the flow ends or returns). */
    var settingRingtoneRunning  by  booleanPref("setting_ringtone_running", false)
    /** Non-lifetime users with this on download the default sound instead of the ringtone. */
    var isUseDefaultUrl  by  booleanPref("use_default_url", false)
    var isShowIapAfter1m  by  booleanPref("is_show_iap_after_1m", true)
    var showToastFirstOpen  by booleanPref("show_toast_first_open", false)
    var waitingFirstOpen  by longPref("waitingFirstOpen", 120L)
    var supportInviteCut  by  booleanPref("supportInviteCut", true)
    var countInviteCut  by  intPref("count_down_invite_cut", 0)
    var activeChristmasNotify  by  booleanPref("active_christmas_notify", false)
    var countReopenApp  by  intPref("count_reopen_app", 0)
    var isRunContentRatingT  by booleanPref("run_country_rating_t", false)
    var CountryOpen18  by  longPref("country_open_18", 0L)
    var getCountryContentRating  by stringPref("country_rating", "")
    /**
     * Master switch for the four isHomeTest* checks. Each home_* flag below counts only while this
     * is on.
     */
    var onOffTestHomepage  by  booleanPref("on_off_homepage", false)
    var homeFistOpen  by  booleanPref("home_first_open", false)
    var home_default_fail  by  booleanPref("home_default_fail", false)
    var home_s3_fail  by  booleanPref("home_s3_fail", false)
    var home_retry_fail  by  booleanPref("home_retry_fail", false)
    /**
     * When on, saveCommonInfo keeps the locally set countdown limits instead of taking them from
     * the config.
     */
    var test_limit_down  by  booleanPref("test_limit_down", false)
    var enableInAppUpdate  by  booleanPref("enable_in_app_update", true)
    var lastCountryCodeData  by  stringPref("last_country_code_data", "")
    var isUnZipRawData  by  booleanPref("UnZipRawData", false)
    /**
     * Revenue not yet reported. addTroasCache keeps it below 0.01 by sending and zeroing it once
     * it reaches that amount.
     */
    var troasCache  by floatPref("TroasCache", 0f)
    var isShowAppOpenAds  by booleanPref("showAppOpenAds", true)
    var isShowInterstitial  by booleanPref("showInterstitial", true)
    var isFirstBackgroundDone  by booleanPref("firstBackgroundDone", false)
    var toDay  by  stringPref("TODAY", "")
    var updatePackageName  by  stringPref("update_pkg_name_key", "")
    var monitoringEndpoint  by  stringPref("endpoint_key", "")
    var openCount  by intPref("OpenCount", 0)
    var loadHomePageCount by intPref("count_load_home_page", 1)
    /**
     * Compared with countDownDayConfig by both countdown checks. resetDailyCountIfNewDay zeroes it
     * when the day changes.
     */
    var countDownDay  by  intPref("count_down_day", 0)
    var countDownDayConfig  by  intPref("count_down_day_config", 50)
    var countSessionConfig  by  intPref("count_down_session_config", 30)
    var showNotification  by  booleanPref("on_notify", true)
    var rateApp  by  booleanPref("rate_app_key", false)
    var isShowFeedback  by  booleanPref("show_feedback", true)

    /**
     * openCount is raised by increaseFcmDelayCount. This is true only at exactly two, so a third
     * call makes it false for good.
     */
    fun isSecondOpen(): Boolean {
        return openCount == 2
    }
    /**
     * Either limit blocks a request. For example, with the defaults of 3 per day and 10 per
     * period, the 3rd request of a day already counts as over.
     */
    fun isOverDailyLimit() : Boolean{
        return  (countLimitRequestInDay >= configLimitRequestInDay) || (countLimitRequestRingtone >= configLimitRequest)
    }
    /**
     * The first call only stamps the start of the 30-day window. Later calls reset the period
     * counter once the window has passed, while the daily counter is left as it is.
     */
    fun checkMonthlyReset() {
        if(firstTimeRequest == 0L) {
            firstTimeRequest = System.currentTimeMillis()
            return
        }
        // 30*24*60*60 stays an int (2,592,000), and the 1000L turns the product into a long of
        // 2,592,000,000 ms, so nothing overflows.
        if(System.currentTimeMillis() - firstTimeRequest > 30 * 24 * 60 * 60 * 1000L) {
            countLimitRequestRingtone = 0
            firstTimeRequest = System.currentTimeMillis()
        }
    }
    /**
     * Both counters rise together on each call. isOverDailyLimit then checks each one against its
     * own config limit.
     */
    fun incrementCounters() {
        countLimitRequestInDay ++
        countLimitRequestRingtone ++
    }
    fun increaseFcmDelayCount() {
        openCount++
    }

    /**
     * Uses >=, so it stays true for every session after a limit is reached.
     */
    fun isOverCountdownLimit(): Boolean {
        return countDownDay >= countDownDayConfig || AppSession.getInstance().getSessionCount() >= countSessionConfig
    }

    /**
     * Uses == instead, so it is true only while a counter sits exactly on its limit. For example,
     * with a session limit of 30 it is true in session 30 but not in session 31.
     */
    fun isCountdownReached(): Boolean {
        val session = AppSession.getInstance().getSessionCount()
        return (session == countSessionConfig) || (countDownDay == countDownDayConfig)
    }
    /**
     * Only the day-of-year is compared, not the year. A last open on day 45 of one year and today
     * being day 45 of the next count as the same day.
     */
    fun resetDailyCountIfNewDay() {
        val now = Calendar.getInstance()
        val currentDay = now.get(Calendar.DAY_OF_YEAR)

        val lastCalendar = Calendar.getInstance()
        lastCalendar.timeInMillis = lastOpenTime
        val lastDay = lastCalendar.get(Calendar.DAY_OF_YEAR)

        if (currentDay != lastDay) {
            countDownDay = 0
        }
    }

    /**
     * Writes only once. Any positive stored value is kept, so reinstalls aside, this records the
     * very first launch.
     */
    fun initFirstOpenTime() {
        if (firstOpenTime <= 0) {
            firstOpenTime = System.currentTimeMillis()

        }
    }


    /**
     * True only when exactly one update has been counted and a first-open time exists.
     */
    fun isSingleUpdateWithFirstOpen(): Boolean {
        return countUpdateForNotify == 1 && firstOpenTime > 0
    }

    /**
     * Each of these four checks needs both the test switch and its own flag to be on.
     */
    fun isHomeTestDefaultFail(): Boolean {
        return onOffTestHomepage && home_default_fail
    }

    fun isHomeTestS3Fail(): Boolean {
        return onOffTestHomepage && home_s3_fail
    }

    fun isHomeTestRetryFail(): Boolean {
        return onOffTestHomepage && home_retry_fail
    }

    fun isHomeTestFirstOpen(): Boolean {
        return onOffTestHomepage && homeFistOpen
    }



    /**
     * Called from the commonInfo setter, so every new config is saved as soon as it is assigned.
     * Most fields overwrite the stored value unconditionally.
     */
    fun saveCommonInfo(commonInfo: CommonInfo) {
        if (!test_limit_down) {
            countDownDayConfig = commonInfo.countDownDay
            countSessionConfig = commonInfo.countDownSession
        }
        // The checkGet* results are nullable. A null leaves the stored server or storage untouched
        // instead of clearing it.
        commonInfo.checkGetServer()?.let { this@AppPreferencesHelper.settingServer = it }
        commonInfo.checkGetStorage()?.let { this@AppPreferencesHelper.settingStorage = it  }
        this@AppPreferencesHelper.waitingShowNextInter = commonInfo.waitingShowInter
        this@AppPreferencesHelper.waitingShowNextRequest = commonInfo.waitingShowRequest
        this@AppPreferencesHelper.interUnitId = commonInfo.interUnitId
        this@AppPreferencesHelper.countInviteCut = commonInfo.countInviteCut
        this@AppPreferencesHelper.delayConfig = commonInfo.delayConfig
        this@AppPreferencesHelper.latestVersionApp = commonInfo.latestVersion
        this@AppPreferencesHelper.updatePackageName = commonInfo.updatePackageName
        this@AppPreferencesHelper.haServer = commonInfo.haServers
        this@AppPreferencesHelper.haOrgStorages = commonInfo.haOrgStorage
        this@AppPreferencesHelper.nativeAdCount = commonInfo.nativeAdCount
        this@AppPreferencesHelper.nativeAdCountNew = commonInfo.nativeAdCountNew
        commonInfo.checkGetReqServer()?.let { this@AppPreferencesHelper.reqServer = it }
        commonInfo.checkGetReqStorage()?.let { this@AppPreferencesHelper.reqStorage = it }
        this@AppPreferencesHelper.shareServer = commonInfo.shareServer
        this@AppPreferencesHelper.purchaseOption = commonInfo.purchaseOption
        this@AppPreferencesHelper.invitePurchaseCount = commonInfo.invitePurchaseCount
        this@AppPreferencesHelper.isActiveServer = commonInfo.activeServer
        this@AppPreferencesHelper.supportIab = commonInfo.supportIab
        this@AppPreferencesHelper.rewardCountConfig = commonInfo.rewardCount
        this@AppPreferencesHelper.waitingFirstOpen = commonInfo.waitingFirstOpen
        this@AppPreferencesHelper.supportInviteCut = commonInfo.supportInviteCut
        this@AppPreferencesHelper.activeChristmasNotify = commonInfo.isActiveChristmasNotify
        this@AppPreferencesHelper.getCountryContentRating = commonInfo.countryContentRating
        this@AppPreferencesHelper.isRunContentRatingT = commonInfo.runContentRatingT
        this@AppPreferencesHelper.enableInAppUpdate = commonInfo.enableInAppUpdate
        this@AppPreferencesHelper.fcm_subscribe_topic = commonInfo.subscribeTopic
        this@AppPreferencesHelper.notify_sale_off_countries = commonInfo.notifySaleOffCountries
        this@AppPreferencesHelper.configLimitRequest = commonInfo.countLimitRequestRingtone
        this@AppPreferencesHelper.lastUpdateTimeWidget = commonInfo.lastUpdateTimeWidget
        this@AppPreferencesHelper.urlWidgetStorage = commonInfo.urlWidgetStorage
        this@AppPreferencesHelper.urlWidgetStorageFailed = commonInfo.urlWidgetStorageFailed
        this@AppPreferencesHelper.configLimitRequestInDay = commonInfo.countLimitRequestInDay
        // These config values go into AppSession flags, not into this store.
        AppSession.getInstance().isDetailLoading = commonInfo.onNativeAge
        AppSession.getInstance().isDownloading = commonInfo.isSupportCollapsibleDetail
        this@AppPreferencesHelper.supportRewardedCountry = commonInfo.supportRewardedCountry
        this@AppPreferencesHelper.countrySupportLoadAd = commonInfo.countrySupportLoadAd
        this@AppPreferencesHelper.supportCollectionLocalCountry = commonInfo.supportCollectionLocalCountry
        this@AppPreferencesHelper.inviteSetContactCountry = commonInfo.inviteSetContactCountry
        AppSession.getInstance().isAdActive = commonInfo.abTestNativeAgeDes
        AppSession.getInstance().appReady = commonInfo.enableTrackingContentAI
        AppSession.getInstance().isForceUpdate = commonInfo.isAbTestDialogInviteReward
    }

    fun getOriginStorage(): String? {
        if (haOrgStorages.length == 0) return null
        val listStorage = haOrgStorages.split(";")
        if (listStorage.isEmpty()) return null
        val map = HashMap<String, String>()
        for (it in listStorage) {
            val index = it.indexOf(":")
            // Entries without a colon are skipped. For example, "US:a.host;junk;EU:b.host" yields
            // the keys US and EU.
            if (index < 0) continue
            val country = it.substring(0, index)
            val url = it.substring(index + 1)
            map[country] = url
        }

        // A country-specific entry wins; otherwise fall back to the region entry (EU, AS, EA)
        var cacheStr = map[country.uppercase(Locale.getDefault())]
        // With no else branch, cacheStr keeps the null or empty country value when the country is
        // in no region list, and the method then returns null.
        when {
            cacheStr != null && cacheStr.isNotEmpty() -> {
                TaggedLogger.instance.logDebug(LOG_TAG, ">>>> OriginStorage By Country: $cacheStr")
                return "https://$cacheStr"
            }

            ",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,in,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,za,".contains(country.lowercase(Locale.getDefault())) -> {
                cacheStr = map["EU"]
            }

            ",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,".contains(country.lowercase(Locale.getDefault())) -> {
                cacheStr = map["AS"]
            }

            ",tw,jp,kr,hk,cn,".contains(country.lowercase(Locale.getDefault())) -> {
                cacheStr = map["EA"]
            }
        }

        if (!cacheStr.isNullOrEmpty()) {
            TaggedLogger.instance.logDebug(LOG_TAG, ">>>> OriginStorage By Region: $cacheStr")
            return "https://$cacheStr"
        }
        return null
    }

    /**
     * Loads the stored set into topicCache on first use. It returns a copy, so callers cannot
     * change the cache.
     */
    @Synchronized
    fun getListIdRingtone(): Set<String> {
        if (this.topicCache == null) {
            this.topicCache = fcmlistSubscribeTopic
        }

        return this.topicCache!!.toSet()
    }

    /**
     * Calls getListIdRingtone first so that topicCache is loaded before it is dereferenced.
     */
    fun addTopic(topic: String): Set<String> {
        getListIdRingtone()
        // add returns false for a duplicate, so an existing topic causes no write to the store.
        if (this.topicCache!!.add(topic)) {
            fcmlistSubscribeTopic = topicCache !!
        }
        return this.topicCache !!.toSet()
    }

    /**
     * A null or absent topic makes remove return false, which leaves the store untouched. The
     * current topics are returned either way.
     */
    fun removeTopic(s: String?): Set<String> {
        getListIdRingtone()
        if (this.topicCache!!.remove(s)) {
            fcmlistSubscribeTopic = this.topicCache!!
        }
        return this.topicCache!!.toSet()
    }

    fun isInSupportCountry(): Boolean {
        val countryList =
            Regex(",").split(notify_sale_off_countries, 0).toTypedArray()
        // Exact, case-insensitive match on each comma piece. For example, the default "US" matches
        // country "us", while an empty list matches only an empty country.
        for (countryStr in countryList) {
            if (countryStr.equals(country, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Same matching as isInSupportCountry, but against the rewarded-ad country list.
     */
    fun isInAdSupportCountry(): Boolean {
        val regionList = Regex(",").split(supportRewardedCountry, 0).toTypedArray()
        for (region in regionList) {
            if (region.equals(country, true)) {
                return true
            }
        }
        return false
    }

    /**
     * The saved country is trimmed before comparison, but the list entries are not.
     */
    fun isInUnlockCollectionCountry(): Boolean {
        if (!isActiveServer) return false
        if (supportCollectionLocalCountry.isEmpty()) return false
        val countryList =
            supportCollectionLocalCountry.split(",").toTypedArray()
        for (countryStr in countryList) {
            if (countryStr.equals(country.trim().toString(), true)) {
                return true
            }
        }
        return false
    }

    /**
     * Checks the country against the invite-contact list. An empty list means no country
     * qualifies.
     */
    fun isCurrentCountryInList(): Boolean {
        if (this.inviteSetContactCountry.isEmpty()) return false
        val inviteCountryList =
            this.inviteSetContactCountry.split(",")
        for (countryStr in inviteCountryList) {
            if (countryStr.equals(this.country, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the set through the shared instance, not through this object.
     */
    fun isNotInFavorites(ringtone: Ringtone): Boolean {
        return !getInstance().listRingNoRecord.contains(ringtone.id)
    }

    fun addRingtoneToFavorites(ringtone: Ringtone) {
        // The ids are copied into a new HashSet, so the store receives a fresh set instance. It is
        // written only when the id is new.
        val favorites = HashSet<String>()
        favorites.addAll(getInstance().listRingNoRecord)
        if (isNotInFavorites(ringtone)) {
            favorites.add(ringtone.id)
            getInstance().listRingNoRecord = favorites
        }
    }

    /**
     * Derives the IAP endpoint from the scheme and host of getServerUrl. The built-in URL is kept
     * when the server is empty or parsing throws.
     */
    fun getIapServerUrl(): String {
        var iapServer = "https://api.example/iap-subcription/rest/"
        try {
            if (this.getServerUrl().isEmpty()) {
                TaggedLogger.instance.logDebug(LOG_TAG, ">>>> getIAPServerUrl null")
            } else {
                val host = URL(this.getServerUrl()).path
                val index = this.getServerUrl().indexOf(host)
                val substring = this.getServerUrl().substring(0, index)
                iapServer = substring + "/iap-subcription/rest/"
                TaggedLogger.instance.logDebug(LOG_TAG, ">>>> getIAPServerUrl: $iapServer")
            }
        } catch (e: NullPointerException) {
            TaggedLogger.instance.logException(LOG_TAG, e, "Error get haServer")
        } catch (e: StringIndexOutOfBoundsException) {
            TaggedLogger.instance.logException(LOG_TAG, e, "Error get haServer")
        } catch (e: MalformedURLException) {
            TaggedLogger.instance.logException(LOG_TAG, e, "Error get haServer")
        }
        return iapServer
    }

    // ---- names the data layer and the FCM handler read and write (same keys where one exists) ----
    var moreAppId  by stringPref("ref_openApp", "")
    /**
     * keySearch, requestId, ringId, ntfId and endpointMnt share keys with fcm_ref_search_key,
     * fcm_ref_on_request, fcm_ref_ring_data, fcm_ref_notify_id and monitoringEndpoint, so a write
     * through either name is seen through the other.
     */
    var keySearch  by stringPref("ref_onSearchKey", "")
    var requestId  by stringPref("ref_onRequest", "")
    var ringId  by stringPref("ref_onData", "")
    var ntfId  by stringPref("ref_fcm_notify_id", "-1")
    var endpointMnt  by stringPref("endpoint_key", "")
    var updateState  by intPref("update_state", 1)
    /** Seconds between two origin-storage requests. */
    var timeDelay  by intPref("time_delay_origin_storage", 5)
    /** On: REST calls are pointed at the current server and list answers are cached (GzipCacheInterceptor). */
    var isCorrectUrlEnabled  by booleanPref("correct_url_enabled", false)
    private var globalEnabled  by booleanPref("global_enabled", false)
    /**
     * The JvmName on the setter keeps the generated JVM setter from clashing with the explicit
     * setGlobalPending(Boolean). The same pattern is used for the other private flags below.
     */
    @set:JvmName("putGlobalPending") private var globalPending  by booleanPref("global_pending", false)

    /**
     * Recomputed on every read from the rewarded country list and the saved country.
     */
    val isRewardedCountryAllowed: Boolean get() = isInAdSupportCountry()
    fun isGlobalEnabled(): Boolean = globalEnabled
    fun isGlobalPending(): Boolean = globalPending
    fun setGlobalPending(pending: Boolean) { globalPending = pending }
    fun getHomePage(): Int = defaultOnlinePageId
    fun setHomePage(page: Int) { defaultOnlinePageId = page }
    fun isHomeCached(): Boolean = defaultOnlineCacheData.isNotEmpty()
    fun getSavedHomeData(): String = defaultOnlineCacheData
    fun setSavedHomeData(data: String) { defaultOnlineCacheData = data }
    fun getCountryCode(): String = country
    /** The countries where ads load (from the config). */
    fun getCountryList(): String = countrySupportLoadAd
    /** The daily ad limit: reached flag and the time the daily counters were last reset. */
    @set:JvmName("putDailyLimitReached") private var dailyLimitReached  by  booleanPref("daily_limit_reached", false)
    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getLastResetTime().
     */
    @get:JvmName("readLastResetTime") private var lastResetTime  by  longPref("last_reset_time", 0L)
    fun isAdLimitReached(): Boolean = dailyLimitReached
    /**
     * Only clearing the flag stamps the reset time. Setting it to true leaves the previous time in
     * place.
     */
    fun setDailyLimitReached(reached: Boolean) { dailyLimitReached = reached; if (!reached) lastResetTime = System.currentTimeMillis() }
    fun getLastResetTime(): Long = lastResetTime
    /** The launcher icon switch: on in the config, and a switch still to be made. */
    private var iconSwitchEnabled  by  booleanPref("icon_switch_enabled", false)
    @set:JvmName("putIconSwitchPending") private var iconSwitchPending  by  booleanPref("icon_switch_pending", false)
    fun isIconSwitchEnabled(): Boolean = iconSwitchEnabled
    fun isIconSwitchPending(): Boolean = iconSwitchPending
    fun setIconSwitchPending(pending: Boolean) { iconSwitchPending = pending }
    /** The purchase offer opened from the top bar once billing is ready (off unless set). */
    var showTopBarPurchase  by  booleanPref("show_top_bar_purchase", false)
    /** A permission screen opened by the app whose answer has not come back yet. */
    var isRequestPending  by  booleanPref("request_pending", false)
    /** Whether the rewarded ad of a collection unlock has been shown. */
    @set:JvmName("putRewardedShown") private var rewardedShown  by  booleanPref("rewarded_shown", false)
    /**
     * The flag has no public getter here, so code outside this class can only write it.
     */
    fun setRewardedShown(shown: Boolean) { rewardedShown = shown }
    /** The config in force (LoadRemoteConfigUseCase sets it after each load); its settings are saved as it is set. */
    var commonInfo: CommonInfo = CommonInfo()
        set(value) { field = value; saveCommonInfo(value) }
    /** Home-page load attempts since the last reset. */
    var homeLoadCount  by  intPref("home_load_count", 0)
    /** Home: a retried page still waits to be merged into the list; retrying a failed home page is on. */
    var mergePending  by  booleanPref("merge_pending", false)
    /**
     * Defaults to true, and this class exposes no setter for it.
     */
    private var retryHomePageEnabled  by  booleanPref("retry_home_page_enabled", true)
    fun isRetryHomePageEnabled(): Boolean = retryHomePageEnabled
    fun resetCount(count: Int) { homeLoadCount = count }
    fun getLanguageCode(): String = Locale.getDefault().language

    /** Where ringtone files are read: the country's or region's origin storage, else the configured storage. */
    fun getRingStorageUrl(): String = getOriginStorage() ?: settingStorage

    /**
     * The default server is used while the active flag is off. Otherwise the country or region
     * entry is used, then settingServer.
     */
    fun getServerUrl(): String {
        if (!isActiveServer) return AppConfig.getDefaultServer()
        var serverUrl: String? = resolveServerByCountryOrRegion()
        if (serverUrl.isNullOrEmpty()) serverUrl = settingServer
        return serverUrl
    }

    private fun resolveServerByCountryOrRegion(): String? {
        if (haServer.length == 0) return null
        val haServers = Regex(";").split(haServer, 0).toTypedArray()
        if (haServers.isEmpty()) return null
        val hashMap = HashMap<String, String>()
        haServers.forEach {
            // Splits at every colon and keeps only the second piece. An entry like
            // "US:h.host:8080" therefore maps US to "h.host".
            val serverInfo = Regex(":").split(it, 0).toTypedArray()
            if (serverInfo.size >= 2) {
                hashMap[serverInfo[0]] = serverInfo[1]
            }
        }
        val countryCode = country.uppercase(Locale.getDefault())
        var cacheStr = hashMap[countryCode]
        cacheStr = when {
            !cacheStr.isNullOrEmpty() -> {
                TaggedLogger.instance.logDebug(LOG_TAG, ">>>> Server By Country: $cacheStr")
                return "https://$cacheStr/ringtonegz/rest/"
            }

            ",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,in,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,za,".contains(country.lowercase(Locale.getDefault())) -> {
                hashMap["EU"]
            }

            ",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,".contains(country.lowercase(Locale.getDefault())) -> {
                hashMap["AS"]
            }

            ",tw,jp,kr,hk,cn,".contains(country.lowercase(Locale.getDefault())) -> {
                hashMap["EA"]
            }

            else -> null
        }

        // Reached only through the region branches, because a country hit has already returned.
        if (!cacheStr.isNullOrEmpty()) {
            TaggedLogger.instance.logDebug(LOG_TAG, ">>>> Server By Region: $cacheStr")
            return "https://$cacheStr/ringtonegz/rest/"
        }
        return null
    }

    /**
     * Returns true and resets the counter, both here and in AppPrefs, once 12 hours have passed
     * since the IAP screen was last opened.
     */
    fun checkAndResetRequestLimit(): Boolean {
        // Allow again once 12 hours have passed since the IAP screen was last opened
        if (System.currentTimeMillis() - lastOpenScreenIAP >= 24 * 60 * 60 * 1000 / 2) {
            countShowInviteIap = 0
            AppPrefs.getInstance(MainApplication.getInstance()).setCountShowInviteIap(0)
            return true
        }
        // Within the 12 hours, the invite may show only while fewer than 3 have been counted.
        return countShowInviteIap < 3
    }

    /**
     * Adds one ad's revenue to the stored remainder. The total is sent and zeroed once it reaches
     * 0.01, and otherwise it is kept for next time.
     */
    fun addTroasCache(troasCache: Double, adsource: String?) {
        val previousTroasCache = this.troasCache
        var currentTroasCache = (previousTroasCache + troasCache).toFloat()
        TaggedLogger.instance.logDebug(
            LOG_TAG,
            ">>>>>>>> previousTroasCache: $previousTroasCache currentTroasCache: ${
                currentTroasCache
            }"
        )
        // Example: a remainder of 0.004 plus 0.007 gives 0.011, which is tracked and stored as 0.
        // A total of 0.009 is stored unsent.
        if (currentTroasCache >= 0.01) {
            EventTrackingConfig.getInstance().trackTroas(currentTroasCache, adsource)
            currentTroasCache = 0f
        }
        this.troasCache = currentTroasCache
    }

    fun addCollectionId(collectionId: String) {
        // The set read from the store is extended in place and then assigned back, which writes it
        // under its key.
        val ids = unlockCollectionShowRewarded as MutableSet<String>
        if(ids.indexOf(collectionId) < 0) {
            ids.add(collectionId)
            unlockCollectionShowRewarded = ids
        }
    }


    /**
     * Kotlin's Iterable.indexOf returns -1 when the id is absent, so this is a plain membership
     * test.
     */
    fun isCollectionNotInList(collectionId: String): Boolean {
        return  unlockCollectionShowRewarded.indexOf(collectionId) < 0
    }

    /**
     * A config of 0 always allows the prompt. A positive config allows it only when the shown
     * count equals it exactly, and a negative config never does.
     */
    fun shouldShowRating(): Boolean {
        val rewardCount = rewardCountConfig
        val currentCount = showRewardAdsCount

        return rewardCount == 0 || (rewardCount > 0 && currentCount == rewardCount)
    }

    /**
     * Holds the shared instance that the favorites helpers read through.
     */
    companion object {
        private const val LOG_TAG = "AppPreferencesHelper"
        private var sInstance: AppPreferencesHelper? = null

        /**
         * Built lazily on first call from the application context, and then reused for the life of
         * the process.
         */
        fun getInstance(): AppPreferencesHelper {
            if (sInstance == null) {
                sInstance = AppPreferencesHelper(MainApplication.getInstance())
            }
            return sInstance !!
        }

        /**
         * Exposes the same object as a property. The getter is named "instance" on the JVM, so
         * Java calls instance().
         */
        @get:JvmName("instance")
        val instance: AppPreferencesHelper get() = getInstance()
    }
}
