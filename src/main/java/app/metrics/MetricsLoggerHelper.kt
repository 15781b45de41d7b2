/*
 * Builds key=value dimension strings and sends counts and durations for app events, such as plays,
 * downloads, settings, searches, ads, notifications and API timings, through a monitoring logger
 * that is set up once in init. One helper is shared through the companion's getInstance(), which
 * creates it lazily under a lock. Every record* call goes through recordCount or recordDuration,
 * which do nothing unless init set mntSupported. Each call rebuilds a logger from buildLogger with
 * the country, event order, optional age and the call's own dimensions. The inner builder records
 * collect fields through chained setters, send one count, then clear the helper's reference to
 * them, so the next get*Recorder call returns a fresh builder.
 */
package app.metrics

import android.content.Context
import app.billing.BillingManager
import app.common.AppUtils
import app.common.CommonUtils
import app.config.AppConfig
import app.core.AppSession
import app.prefs.AppPreferencesHelper
import app.tracking.EventTrackingConfig
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.StatusType
import com.tpmonitoring.metrics.g_2
import com.tpmonitoring.metrics.j_2
import com.tpmonitoring.metrics.k_2
import com.tpmonitoring.metrics.p_2
import okhttp3.HttpUrl

class MetricsLoggerHelper(context: Context?, secretKey: String?) {
    /**
     * Event names passed as the first argument to recordCount or recordDuration; tpCountryEvent
     * and ipInfoEvent are used as apiname dimension values in recordApiWaitingTime instead.
     */
    private val settingCountEvent = "e2_setting_count"
    private val favoriteRingtoneEvent = "e2_favorite_ringtone"
    private val useTimeAppEvent = "e2_use_time_app"
    private val downCountEvent = "e2_down_count"
    private val requestRingEvent = "e2_request_ring"
    private val adsEvent = "e1_ads"
    private val notiOpenEvent = "e3_noti_open"
    private val notiReceiveEvent = "e3_noti_receive"
    private val playErrorEvent = "e2_play_error"
    private val playCountEvent = "e2_play_count"
    private val openAppEvent = "e2_open_app"
    private val getConfigFromEvent = "e4_get_config_from"
    private val homepageEvent = "e5_homepage"
    private val reportContentEvent = "e6_report_content"
    private val notifyRequestPermissionEvent = "e7_notify_request_permission"
    private val catchedExceptionCountEvent = "catchedExceptionCount"
    private val screenOpenEvent = "e2_screen_open"
    private val feedbackNoContentEvent = "e2_feedback_no_content"
    private val searchUnexpectResultEvent = "e2_search_unexpect_result"
    private val searchEvent = "e2_search"
    private val scrollHomePageEvent = "e2_scoll_home_page"
    private val userSurveyEvent = "e2_user_survey"
    private val copyWaitingTimeEvent = "e4_copy_waiting_time"
    private val playWaitingTimeEvent = "e4_play_waiting_time"

    /**
     * thoi gian lay config
     */
    private val getConfigEvent = "e4_get_config"
    private val waitingTimeLoadApiEvent = "e4_waiting_time_load_api"
    private val getConfigFailedFinalEvent = "e4_get_config_failed_final"
    private val tpCountryEvent = "tpcountry"
    private val ipInfoEvent = "ipinfo"
    private val getInstallEvent = "e4_get_install"
    private val requireLimitEvent = "e2_require_limit"
    private val installWidgetEvent = "e2_install_widget"
    /**
     * Lazily created by the matching get*Recorder method and set back to null by that record's
     * final call, so field values never carry over between two recorded events.
     */
    private var searchRecorder: SearchRecord? = null
    private var downloadRecorder: DownloadRecord? = null
    private var settingRecorder: SettingRecord? = null
    private var iconRecorder: IconRecord? = null
    private var adRecorder: AdRecord? = null

    /**
     * biến để check xem monitoring có hoạt động ko
     */
    private var mntSupported = false
    /**
     * Assigned only in init after k_2.m succeeds; if init fails, it stays null and mntSupported
     * stays false, so buildLogger's non-null assertion is never reached from recordCount or
     * recordDuration.
     */
    private var appLogger: j_2? = null
    /**
     * Like recordCount, this is a no-op while monitoring is unsupported; otherwise it passes the
     * event name and duration to a logger carrying the given dimensions.
     */
    private fun recordDuration(eventName: String, duration: Double, vararg dimensionsValues: String) {
        if (mntSupported) {
            buildLogger(*dimensionsValues).a(eventName, duration, p_2.NONE)
        }
    }

    /**
     * The string always starts with country and eventOder and adds range_age only when the stored
     * age is zero or more; for example, country "xx", order 3, age -1 and dimension "screen=home"
     * give "country=xx,eventOder=3,screen=home".
     */
    private fun buildLogger(vararg dimensionsValues: String): g_2 {
        val dimensions = StringBuilder()
        val preferencesHelper = AppPreferencesHelper.getInstance()
        dimensions.append("country=").append(preferencesHelper.country)
        dimensions.append(
                ",eventOder=" + MainApplication.getInstance().eventTrackingManager.eventOrder
        )
        if (preferencesHelper.ageUser >= 0) {
            dimensions.append(",range_age=").append(preferencesHelper.ageUser)
        }
        val dimensionStr = joinDimensions(*dimensionsValues)
        if (dimensionStr.length > 0) {
            dimensions.append(",")
            dimensions.append(dimensionStr)
        }
        return appLogger!!.d(dimensions.toString())
    }

    /**
     * Every public counter funnels through here, so the mntSupported check makes all of them
     * silent when init failed or the isSupportMnt property was false.
     */
    private fun recordCount(topicName: String, value: Int, vararg dimensionsValues: String) {
        if (mntSupported) {
            buildLogger(*dimensionsValues).b(topicName, value)
        }
    }

    /**
     * Entries without an "=" are dropped and the rest are joined with commas; for example, ("a=1",
     * "bad", "b=2") gives "a=1,b=2", and a single entry may already hold several comma-separated
     * pairs.
     */
    private fun joinDimensions(vararg dimensionsValues: String): StringBuilder {
        val sb = StringBuilder()
        if (dimensionsValues.isNotEmpty()) {
            for (dimensionValue in dimensionsValues) {
                if (dimensionValue.contains("=")) {
                    if (sb.length > 0) {
                        sb.append(",")
                    }
                    sb.append(dimensionValue)
                }
            }
        }
        return sb
    }

    private fun getStorageHost(ringtone: Ringtone): String {
        val url = ringtone.url
        var storage = if (url != null) AppConfig.getInstance().getStorageHost(url) else null
        storage = (storage ?: return "").replace("http://", "").replace("https://", "")
        val dash = storage.indexOf("/")
        if (dash > 0) {
            storage = storage.substring(0, dash)
        }
        return storage
    }

    /**
     * save ringtone vào favority
     */
    fun recordFavorite(ringtone: Ringtone) {
        recordCount(
                favoriteRingtoneEvent,
                1,
                "ringid=" + ringtone.id,
                "hashcode=" + ringtone.buildCode()
        )
    }

    /**
     * Feedback Nội dung không phù hợp
     */
    fun recordNoContentFeedback(pageIndex: Int, searchKey: Int) {
        recordCount(
                feedbackNoContentEvent,
                1,
                "searched=$pageIndex",
                "requested=$searchKey"
        )
    }

    fun recordInstall(campaign: String) {
        // The campaign is encoded before it goes into the comma-separated key=value dimension
        // string.
        val enReferUrl = CommonUtils.urlEncode(campaign)
        recordCount(
                getInstallEvent,
                1,
                "campaign=$enReferUrl"
        )
    }

    /**
     * elapsedTime is a start timestamp in milliseconds, not a length; the recorded duration is now
     * minus that value, so a start 1200 ms ago records 1200.0.
     */
    fun recordGetConfig(
        // nguon ban config
        from: String,
        state: Int,
        elapsedTime: Long
    ) {
        recordDuration(
                getConfigEvent,
                (System.currentTimeMillis() - elapsedTime).toString().toDouble(),
                "config=$from", "state=$state"
        )
    }

    /**
     * The pageIndex value is read from the fcm_ref_search_key preference, not passed in by the
     * caller.
     */
    fun recordScrollHomePage() {
        recordCount(
                scrollHomePageEvent,
                1,
                "pageIndex=" + AppPreferencesHelper.getInstance().fcm_ref_search_key
        )
    }

    /***
     * Mở app
     * @param openCount thứ tự của lần mở app
     */
    fun recordOpenApp(openCount: Int) { // MNT
        // This tracking call runs on every open, even when monitoring is unsupported, because only
        // the recordCount below is gated.
        MainApplication.getInstance().eventTrackingManager.trackOpenApp(
                openCount,
                StatusType.OK,
                AppSession.getInstance().startTime
        )
        recordCount(openAppEvent, 1, "opencount=$openCount")
    }

    /**
     * mở notify động
     */
    fun recordNotifyOpen(typ: String) {
        recordCount(notiOpenEvent, 1, "ntftype=$typ")
    }

    /**
     * Popup xin permision notify
     */
    fun recordPermissionRequest() {
        // Returns without recording anything when the session holds no rateAppDialog; otherwise
        // the same object feeds both the tracking call and the count's six dimensions.
        val notifyTracking = AppSession.getInstance().rateAppDialog ?: return
        TaggedLogger.logDebug(
                "TPMetricsLoggerHelper",
                "recordOpenPermission notifytracking: $notifyTracking"
        ) // MNT
        MainApplication.getInstance().eventTrackingManager
            .trackNotifyPermission(notifyTracking.toTrackingNotifyPermission())
        // Analytic
        recordCount(
                notifyRequestPermissionEvent,
                1,
                "open_time=" + notifyTracking.openTime,
                "popup_explain=" + notifyTracking.popupExplain.value,
                "by_system=" + notifyTracking.bySystem.value,
                "by_setting_system=" + notifyTracking.bySettingSystem.value,
                "condition=" + notifyTracking.condition.value,
                "status=" + notifyTracking.status.value
        )
    }

    /**
     * Sends a play count when both position and duration are present and usable; otherwise it
     * sends a play error with a reason code. In both cases the ringtone's position is reset so a
     * later call does not reuse it.
     */
    fun recordPlay(
        ringtone: Ringtone,
        inui: String,
        eventFrom: String
    ) {
        val timePlay = ringtone.currentPosition
        val duration = ringtone.duration
        val am = AppPreferencesHelper.getInstance()
        // Computed before addRingtoneToFavorites below, so firstPlay is 1 only when this ringtone
        // was not yet stored there; reversing the order would always give 0.
        val firstPlay = if (am.isNotInFavorites(ringtone)) 1 else 0
        val reason = 0
        // Reason 3 marks a home type that is not recorded, and reason 0 marks a missing position
        // or duration.
        if (timePlay == null || duration == null || ringtone.isHomeTypeNotRecord) {
            recordPlayError(ringtone, if (ringtone.isHomeTypeNotRecord) 3 else reason)
            return
        }
        // Reason 2 covers no position yet or a duration of 5 or less; the position is reset before
        // returning.
        if (timePlay <= 0 || duration <= 5) {
            // loi play
            recordPlayError(ringtone, 2)
            ringtone.currentPosition = 0
            return
        }
        // The position is capped at the duration, so the percentage never exceeds 100; for
        // example, duration 40 with position 50 gives 100.
        val percent = (if (duration < timePlay) duration else timePlay) * 100.0 / duration
        // phan loi bao cao cho thoi luong play
        val playPercent = if (percent >= 98.5) "10000" else Math.ceil(100 * percent).toString().replace(".0", "")
        if (percent > 0.0) {
            am.addRingtoneToFavorites(ringtone)

            // Analytics
            val eventParams = StringBuilder()
            eventParams.append("ringid=").append(ringtone.id)
                .append(",hashcode=").append(ringtone.buildCode())
                .append(",isvip=").append(ringtone.ringVip)
                .append(",playPercent=").append(playPercent)
                .append(",firstPlay=").append(firstPlay)
                .append(",inui=").append(inui)
                .append(",fromui=").append(eventFrom)
                .append(",hometype=").append(ringtone.hometype)
            // datatype and hashtag are added only when non-empty, so a blank title or datatype
            // leaves the key out rather than sending an empty value.
            if (ringtone.datatype?.isNotEmpty() == true) {
                eventParams.append(",datatype=").append(ringtone.datatype)
            }
            val currentTitle = AppSession.getInstance().currentTitle
            if (currentTitle.length > 0) {
                eventParams.append(",hashtag=").append(currentTitle)
            }
            recordCount(playCountEvent, 1, eventParams.toString())
        } else {
            recordPlayError(ringtone, 1)
        }
        ringtone.currentPosition = 0
    }

    /**
     * Skips the count until secondTypeData is set; a null firstTypeData is still sent, and string
     * concatenation renders it as "firsDisplay=null".
     */
    fun recordFullMinEvent() {
        TaggedLogger.logDebug(
                "TPMetricsLoggerHelper",
                "logEventFulMin: firstTypeData_" + AppSession.getInstance().homePage.firstTypeData +
                    ", secondTypeData_" + AppSession.getInstance().homePage.secondTypeData + ", retry " + AppSession.getInstance().homePage.retry
        )
        if (AppSession.getInstance().homePage.secondTypeData == null) {
            return
        }
        recordCount(
                homepageEvent,
                1,
                "firsDisplay=" + AppSession.getInstance().homePage.firstTypeData?.fromType,
                "secondDisplay=" + AppSession.getInstance().homePage.secondTypeData?.fromType,
                "retryHome=" + AppSession.getInstance().homePage.retry
        )
    }

    /**
     * A null ringtone is ignored; the storage dimension may be empty when getStorageHost finds no
     * host.
     */
    fun recordPlayError(ringtone: Ringtone?, iErrorCode: Int) {
        if (ringtone == null) {
            return
        }
        recordCount(
                playErrorEvent,
                1,
                "ringid=" + ringtone.id,
                "reason=$iErrorCode",
                "hashcode=" + ringtone.buildCode(),
                "storage=" + getStorageHost(ringtone)
        )
    }

    /**
     * Only online ringtones with a loading time from 1 up to 99999 are recorded; other values are
     * dropped without any log.
     */
    fun recordPlayWaitingTime(ringtone: Ringtone) {
        if (ringtone.online != 1) {
            return
        }
        if (ringtone.loadingTime == null) {
            return
        }
        val loadingTime = ringtone.loadingTime!!.toInt()
        if (1 <= loadingTime && loadingTime < 100000) {
            recordDuration(
                playWaitingTimeEvent,
                loadingTime.toDouble(), "storage=" + getStorageHost(ringtone)
            )
        }
    }

    fun recordNotifyReceive(type: String) {
        recordCount(notiReceiveEvent, 1, "ntftype=$type")
    }

    /**
     * nhận mở app từ notify
     */
    fun recordNotifyAppState(state: Int, type: String, idNotify: String) {
        recordCount(
                notiReceiveEvent,
                1,
                "appstate=$state",
                "ntftype=$type",
                "notifyId=$idNotify"
        )
    }

    /**
     * ghi nhan yeu cau cai nhac
     */
    fun recordRequestRing(
        fromUI: String,
        status: Int
    ) {
        recordCount(
                requestRingEvent,
                1,
                "fromUI=$fromUI",
                "status=$status"
        )
    }

    /**
     * The hashtag is appended only when it is non-null and non-empty; both parts are joined into
     * one dimension entry, which joinDimensions keeps whole because it contains "=".
     */
    fun recordScreenOpen(
        screen: String,
        hashtag: String? = null
    ) {
        val eventParams = StringBuilder()
        eventParams.append("screen=$screen")
        if (hashtag != null && hashtag.length > 0) {
            eventParams.append(",hashtag=$hashtag")
        }
        recordCount(screenOpenEvent, 1, eventParams.toString())
    }

    /**
     * Thống kê kết quả tìm kiếm không phù hợp
     */
    fun recordSearchUnexpectedResult(keyword: String) {
        // Nothing is recorded outside countries for which isInUnlockCollectionCountry returns
        // true; isVip is sent as 1 or 0 from the lifetime purchase flag.
        if (!AppPreferencesHelper.getInstance().isInUnlockCollectionCountry()) {
            return
        }
        val isVip = BillingManager.getInstance().isLifetimePurchased
        recordCount(
                searchUnexpectResultEvent,
                1,
                "keyword=" + CommonUtils.normalizeKeyword(keyword) + ",isVip=" + (if (isVip) 1 else 0)
        )
    }

    /**
     * Ghi nhận thời gian xử lý của api
     */
    fun recordApiWaitingTime(
        url: HttpUrl,
        elapsedTime: Long
    ) {
        // Stays "none" when the URL has no path segments.
        var tagCall = "none"
        val paths = url.pathSegments
        if (paths.size > 0) {
            // Takes the last path segment, or the one before it when any segment is "download" or
            // "defaultrings"; coerceAtLeast(0) keeps a lone "download" segment at index 0. For
            // example, segments [api, search] give "search", and [download, abc, file] give "abc".
            tagCall = paths[(paths.size - if (paths.contains("download") || paths.contains("defaultrings")) 2 else 1).coerceAtLeast(0)]
            // Exact segment matches override the pick above, so a "ringstorage" segment always
            // reports "downloadfile", even on download paths.
            if (paths.contains("ringstorage")) {
                tagCall = "downloadfile"
            } else if (paths.contains("country")) {
                tagCall = ipInfoEvent
            } else if (paths.contains("countrycode")) {
                tagCall = tpCountryEvent
            }
        }
        recordDuration(
                waitingTimeLoadApiEvent,
                (System.currentTimeMillis() - elapsedTime).toString().toDouble(),
                "apiurl=" + url.host.replace(
                        "www.",
                        ""
                ),
                "apiname=$tagCall"
        )
    }

    /**
     * Clearing instance makes the next getInstance() build a new helper, which runs init again; an
     * exception from k_2.q() is logged, and in that case instance is not cleared.
     */
    fun release() {
        try {
            k_2.q()
            instance = null
        } catch (e: Exception) {
            TaggedLogger.logException("TPMetricsLoggerHelper", e, e.message)
        }
    }

    /**
     * Returns the same builder until its recordDownload call clears the field.
     */
    fun getDownloadRecorder(): DownloadRecord {
        if (downloadRecorder == null) {
            downloadRecorder = DownloadRecord()
        }
        return downloadRecorder!!
    }

    fun getSearchRecorder(): SearchRecord {
        if (searchRecorder == null) {
            searchRecorder = SearchRecord()
        }
        return searchRecorder!!
    }

    fun getSettingRecorder(): SettingRecord {
        if (settingRecorder == null) {
            settingRecorder = SettingRecord()
        }
        return settingRecorder!!
    }

    fun getIconRecorder(): IconRecord {
        if (iconRecorder == null) {
            iconRecorder = IconRecord()
        }
        return iconRecorder!!
    }

    fun getAdRecorder(): AdRecord {
        if (adRecorder == null) {
            adRecorder = AdRecord()
        }
        return adRecorder!!
    }

    fun recordCatchedException(exceptionCode: String) {
        recordCount(catchedExceptionCountEvent, 1, "exceptionCode=$exceptionCode")
    }

    fun recordCopyWaitingTime(ringtone: Ringtone?, startTime: Long) {
        if (ringtone == null) {
            return
        }
        val elapsed = System.currentTimeMillis() - startTime
        recordDuration(copyWaitingTimeEvent, elapsed.toDouble(), "storage=" + getStorageHost(ringtone))
    }

    /**
     * Bypasses recordCount and mntSupported, so ad loads are reported to the tracking manager
     * whenever AppUtils.isTrackingEnabled() is true; loadTime is narrowed from Long to Int.
     */
    fun trackAd(
        adUnit: String,
        adsType: AdsType,
        status: StatusType,
        errorCode: Int? = null,
        adPosition: String? = null,
        startTime: Long? = null,
        loadTime: Long? = null,
        adIndex: Int? = null
    ) {
        if (!AppUtils.isTrackingEnabled()) {
            return
        }
        MainApplication.getInstance().eventTrackingManager.trackAdsLoad(
                adUnit,
                ContentType.ADS,
                adsType,
                status,
                errorCode,
                waitTime = startTime,
                adsPosition = adPosition,
                timeLoadNative = loadTime?.toInt(),
                orderLoadNative = adIndex
        )
    }

    /**
     * timeLoad is the milliseconds since startTime, and ads_position is sent only for "native" and
     * "inter", falling back to "other" when no position is given.
     */
    fun recordAdShow(
        adType: String,
        showState: String,
        errorCode: Int? = null,
        isSplash: Int? = null,
        startTime: Long? = null,
        adPosition: String? = null
    ) {
        val adStringBuilder = StringBuilder()
        adStringBuilder.append("adtype=$adType")
        adStringBuilder.append(",showstate=$showState")
        // requestAd is 1 or 0, taken from AppSession's isRateAllowed flag at the moment of the
        // call.
        adStringBuilder.append(",requestAd=" + (if (AppSession.getInstance().isRateAllowed) 1 else 0))
        if (errorCode != null) {
            adStringBuilder.append(",errorcode=$errorCode")
        }
        if (isSplash != null) {
            adStringBuilder.append(",isSplash=$isSplash")
        }
        if (startTime != null) {
            adStringBuilder.append(",timeLoad=" + (System.currentTimeMillis() - startTime))
        }
        if (adType == "native" || adType == "inter") {
            adStringBuilder.append(",ads_position=" + (adPosition ?: "other"))
        }
        recordCount(adsEvent, 1, adStringBuilder.toString())
    }

    fun recordHardFeedback(hardType: String) {
        recordCount("e2_feedback_hard", 1, "hardtype=$hardType")
    }

    fun recordInviteSetContact(clickButton: Int) {
        recordCount("e2_invite_setcontact", 1, "click_button=$clickButton")
    }

    fun recordGetConfigFailed(failfrom: String) {
        recordCount(getConfigFailedFinalEvent, 1, "config=$failfrom")
    }

    fun recordGetConfigFrom(from: String) {
        recordCount(getConfigFromEvent, 1, "config=$from")
    }

    fun recordReportContent(content: String) {
        recordCount(reportContentEvent, 1, "content=$content")
    }

    fun recordRequireLimit(type: String) {
        recordCount(requireLimitEvent, 1, "type=$type")
    }

    fun recordUseTimeApp(minute: Int) {
        recordCount(useTimeAppEvent, 1, "minute=$minute")
    }

    fun recordUserSurvey(agree: Int) {
        recordCount(userSurveyEvent, 1, "agree=$agree")
    }

    fun updateMonitoring(value: String?) {
        k_2.u(value)
    }

    fun stopLogger() {
        k_2.d()
    }

    /**
     * Record info ring to call api tracking content
     */
    inner class DownloadRecord {
        private var fromUi: String = ""
        private var status: String = ""
        private var ringtone: Ringtone? = null

        fun setStatus(status: String): DownloadRecord {
            this.status = status
            return this
        }

        fun setRingtone(ringtone: Ringtone): DownloadRecord {
            this.ringtone = ringtone
            return this
        }

        fun setFromUi(fromui: String): DownloadRecord {
            this.fromUi = fromui
            return this
        }

        /**
         * Nothing is sent when no ringtone was set or its home type is not recorded; the record is
         * not cleared in that case, so the values stay for the next attempt.
         */
        fun recordDownload() {
            if (ringtone == null || ringtone!!.isHomeTypeNotRecord) {
                TaggedLogger.logDebug("TPMetricsLoggerHelper", "Missing Ringtone to record logs...")
                return
            }

            // Analytics
            val sb = StringBuilder()
                .append("ringid=").append(ringtone!!.id)
                .append(",hashcode=").append(
                        ringtone!!.buildCode()
                )
            sb.append(",isvip=").append(ringtone!!.ringVip)
            sb.append(",fromui=").append(fromUi)
            sb.append(",status=").append(status)
            sb.append(",hometype=").append(ringtone!!.hometype)
            if (ringtone!!.datatype?.isNotEmpty() == true) {
                sb.append(",datatype=").append(ringtone!!.datatype)
            }
            val currentTitle = AppSession.getInstance().currentTitle
            if (currentTitle.length > 0) {
                sb.append(",hashtag=").append(currentTitle)
            }
            // Sends through the singleton from getInstance() instead of the enclosing helper, and
            // then clears that singleton's downloadRecorder.
            getInstance()!!.recordCount(downCountEvent, 1, sb.toString())
            getInstance()!!.downloadRecorder = null
        }
    }

    /**
     * Record info ring to call api tracking setting ringtone
     */
    inner class SettingRecord {
        private var ringtone: Ringtone? = null
        private var type: String = ""
        private var state = 0
        private var trying = 0
        fun setType(type: String): SettingRecord {
            this.type = type
            return this
        }

        fun setState(state: Int): SettingRecord {
            this.state = state
            return this
        }

        fun setTrying(trying: Int): SettingRecord {
            this.trying = trying
            return this
        }

        fun setRingtone(ringtone: Ringtone): SettingRecord {
            this.ringtone = ringtone
            return this
        }

        /**
         * Without a ringtone, only a debug line is logged and the record is kept; otherwise one
         * count is sent and the singleton's settingRecorder is cleared.
         */
        fun recordSetting() {
            if (ringtone == null) {
                TaggedLogger.logDebug("TPMetricsLoggerHelper", "Missing Ringtone to record logs...")
                return
            }

            // Analytics
            val sb = StringBuilder()
                .append("ringid=").append(ringtone!!.id)
            sb.append(",isvip=").append(ringtone!!.ringVip)
                .append(",hashcode=").append(
                        ringtone!!.buildCode()
                )
                .append(",type=").append(type)
                .append(",state=").append(state)
                .append(",trying=").append(trying)
            if (ringtone!!.datatype?.isNotEmpty() == true) {
                sb.append(",datatype=").append(ringtone!!.datatype)
            }
            getInstance()!!.recordCount(settingCountEvent, 1, sb.toString())
            getInstance()!!.settingRecorder = null
        }
    }

    /**
     * Record search keyword to call api tracking ringtone
     */
    inner class SearchRecord {
        private var searchFrom = ""
        private var searchType: String = "keyword"
        private var keyword = ""
        private var loadTime: Long = -1
        private var size = -1
        fun setSearchFrom(searchFrom: String): SearchRecord {
            this.searchFrom = searchFrom
            return this
        }

        fun setKeyword(keyword: String): SearchRecord {
            this.keyword = keyword
            return this
        }

        fun setLoadTime(loadTime: Long): SearchRecord {
            this.loadTime = loadTime
            return this
        }

        fun setSize(size: Int): SearchRecord {
            this.size = size
            return this
        }

        fun setSearchType(searchType: String): SearchRecord {
            this.searchType = searchType
            return this
        }

        fun recordSearch() {
            TaggedLogger.logDebug("TPMetricsLoggerHelper", "Record logs e2_search key: $keyword  ----- searchFrom $searchFrom")
            // The record is cleared even when skipped, so a rejected search cannot leak its
            // keyword or source into the next one.
            if (!AppPreferencesHelper.getInstance().isInUnlockCollectionCountry() || keyword.length == 0 || searchFrom.length == 0) {
                getInstance()?.searchRecorder = null
                return
            }
            getInstance()!!.recordCount(
                    searchEvent,
                    1,
                    "keyword=" + CommonUtils.normalizeKeyword(keyword) + ",from=" + searchFrom + ",type=" + searchType + ",size=" + size + ",loadTime=" + loadTime
            )
            getInstance()!!.searchRecorder = null
        }
    }

    /**
     * fromUi defaults to "iconapp", but record always overwrites it with its argument first.
     */
    inner class IconRecord {
        private var fromUi = "iconapp"
        fun setFromUi(fromui: String): IconRecord {
            this.fromUi = fromui
            return this
        }

        /** Counts one install-widget event from the given UI, then starts a fresh record. */
        fun record(fromui: String) {
            setFromUi(fromui)
            recordCount(installWidgetEvent, 1, "fromui=$fromUi")
            // Unlike the other records, IconRecord and AdRecord clear the enclosing helper's
            // field, not the singleton's.
            iconRecorder = null
        }
    }

    /**
     * Record ads to call api tracking
     */
    inner class AdRecord {
        private var adType = ""
        private var showState = ""
        private var errorCode: Int? = null

        fun setAdType(adtype: String): AdRecord {
            this.adType = adtype
            return this
        }

        fun setShowState(showState: String): AdRecord {
            this.showState = showState
            return this
        }

        fun setErrorCode(errorCode: Int?): AdRecord {
            this.errorCode = errorCode
            return this
        }

        /**
         * Passes only type, state and error code to recordAdShow, so isSplash, timing and position
         * are never sent from this record.
         */
        fun recordAd() {
            recordAdShow(adType, showState, errorCode)
            adRecorder = null
        }
    }

    companion object {
        // Read as MetricsLoggerHelper.instance (null until created); the JVM name keeps it apart from getInstance().
        @get:JvmName("currentInstance")
        @Volatile
        var instance: MetricsLoggerHelper? = null
            private set

        /**
         * Get instance to record
         */
        fun getInstance(): MetricsLoggerHelper? {
            if (instance == null) {
                createInstance()
            }
            return instance
        }

        fun createInstance() {
            if (instance == null) {
                // The null check is repeated under the lock, so only one caller builds a helper.
                synchronized(MetricsLoggerHelper::class.java) {
                    if (instance == null) {
                        instance = MetricsLoggerHelper(
                                MainApplication.getInstance(),
                                AppSession.getInstance().secretKey
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs once per helper, from createInstance or any other constructor call, and sets every
     * monitoring system property before k_2.m is called, so they are in place when that call runs.
     */
    init {
        val endpoint = AppPreferencesHelper.getInstance().fcm_ref_on_request
        if (endpoint.length > 0) {
            System.setProperty("tpmonitoring.endpoint", endpoint)
        }
        // Fixed settings that are written on every construction, while the endpoint is written
        // only when the stored value is non-empty.
        System.setProperty("tpmonitoring.flush.interval", "30")
        System.setProperty("tpmonitoring.keepFile", "true")
        System.setProperty("tpmonitoring.maxKeep", "50")
        System.setProperty("tpmonitoring.publicKey", "YOUR_MONITORING_PUBLIC_KEY")
        System.setProperty("tpmonitoring.secretKey", "YOUR_MONITORING_SECRET_KEY")

        // stop the logger of an existing instance before initializing again
        instance?.stopLogger()
        try {
            k_2.m(
                    context, "RingtoneApp", secretKey,
                    EventTrackingConfig.getInstance()
            )
            appLogger = k_2.l()
            // Monitoring stays on unless the isSupportMnt system property is set to something
            // other than "true"; any exception from setup turns it off, which makes every record*
            // call a no-op.
            mntSupported = java.lang.Boolean.parseBoolean(System.getProperty("isSupportMnt", "true"))
        } catch (e: Exception) {
            mntSupported = false
        }
    }
}
