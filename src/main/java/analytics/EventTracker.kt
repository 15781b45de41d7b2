/*
 * Builds analytics events from app activity (ring downloads, plays and settings, ads, purchases,
 * search, notifications, app opening) and logs each one to Firebase Analytics under a fixed event
 * name. Construction initializes Firebase and the TrackingPrefs singleton, then hands this tracker
 * to a ReceiverRegistrar. Each track method fills a builder with shared fields (country, app id,
 * mobile id, age group) and usually a number from a per-instance order counter. One-shot events go
 * through sendEvent. Process events come from singleton process trackers, go through
 * sendProcessEvent, and are cleared in a finally block. Both send paths pass validateSend, which
 * drops repeats of "ev2_g2" names within one second.
 */
package analytics

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.tp.tracking.event.AdsEvent
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.AgeUser
import com.tp.tracking.event.BaseBuilder
import com.tp.tracking.event.BaseEvent
import com.tp.tracking.event.CampaignInstallEvent
import com.tp.tracking.event.CancelIAPEvent
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import com.tp.tracking.event.DeleteAccountEvent
import com.tp.tracking.event.DownloadProcessEvent
import com.tp.tracking.event.DownloadStateType
import com.tp.tracking.event.FirstDownType
import com.tp.tracking.event.FirstPlayType
import com.tp.tracking.event.IAPAdProcessEvent
import com.tp.tracking.event.InviteRewardVipProcessEvent
import com.tp.tracking.event.LoadAdsEvent
import com.tp.tracking.event.MoreAppEvent
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import com.tp.tracking.event.NotifyEvent
import com.tp.tracking.event.NotifyPermissionProcessEvent
import com.tp.tracking.event.OnlineType
import com.tp.tracking.event.OpenAppEvent
import com.tp.tracking.event.PermissionCmpEvent
import com.tp.tracking.event.PlayProcessEvent
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.ProcessEvent
import com.tp.tracking.event.RequestRingEvent
import com.tp.tracking.event.RewardAdProcessEvent
import com.tp.tracking.event.SearchProcessEvent
import com.tp.tracking.event.SearchType
import com.tp.tracking.event.SearchUnexpectedEvent
import com.tp.tracking.event.SettingProcessEvent
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingIAP
import com.tp.tracking.model.TrackingNotifyPermission
import com.tp.tracking.model.TrackingReward
import com.tp.tracking.model.TrackingRing
import com.tp.tracking.model.TrackingSearch

import app.tracking.TrackingLog
import app.tracking.TrackingPrefs
import app.tracking.process.DownloadProcessTracker
import app.tracking.process.InviteRewardVipProcessTracker
import app.tracking.process.IapAdProcessTracker
import app.tracking.process.NotifyPermissionProcessTracker
import app.tracking.process.PlayProcessTracker
import app.tracking.process.RewardAdProcessTracker
import app.tracking.process.SearchProcessTracker
import app.tracking.process.SettingProcessTracker

import receiver.ReceiverRegistrar

import java.util.HashMap
import java.util.Locale
import java.util.Optional

import com.google.firebase.FirebaseApp

/**
 * contentType is the default content type stamped on ring and search events; contentGroup is
 * mutable and decides which group field ring events fill.
 */
class EventTracker(
    context: Context,
    private val contentType: ContentType,
    private var contentGroup: ContentGroupType,
    private val appId: String,
    private val mobileId: String
) {
    /**
     * Order number stamped on most events. nextEventOrder takes the number while the builder is
     * filled, so an event later rejected by a validate call or dropped by validateSend still
     * advances the counter.
     */
    var eventOrder = 0
        private set
    /**
     * Stored as the caller passed it when accepted by setCountry; the country getter uppercases it
     * on read.
     */
    private var countryCode = "OT"
    /**
     * Exact comma-separated codes; setCountry splits this on every call and compares whole
     * entries, so an input with spaces never matches.
     */
    private val allowedCountries = "US,JP,KR,TH,TW,FR,DE,BR,MX"
    /**
     * Assigned in init, only after FirebaseApp.initializeApp has run.
     */
    private val firebaseAnalytics: FirebaseAnalytics
    /**
     * Gates trackAdsShow, trackInvitePopup, trackAdsLoad and trackRewardAd. When it is false,
     * those methods build nothing and take no order number.
     */
    private var adsEnabled: Boolean = true
    private var sendEnabled: Boolean = true
    /**
     * Event name to the time in epoch milliseconds of its last accepted send. validateSend writes
     * it on the first sight of an "ev2_g2" name, and both send methods overwrite it after logging.
     * Only "ev2_g2" names are ever read back.
     */
    private val lastSentTimes: HashMap<String, Long> = HashMap()

    /**
     * Locale.ROOT keeps uppercasing independent of the device locale. The default "OT" is used
     * until setCountry is called.
     */
    private val country: String
        get() = countryCode.uppercase(Locale.ROOT)

    /**
     * Re-read from TrackingPrefs on every access. Null or the AGE_NONE value gives AGE_NONE. The
     * five listed values map to their constants, and any other stored number falls through to
     * AGE_45.
     */
    private val ageUser: AgeUser
        get() = Optional.ofNullable(TrackingPrefs.getInstance().ageUserPersonal)
            .filter { usr_age: Int -> usr_age != AgeUser.AGE_NONE.value }
            .map { usr_age: Int ->
                if (usr_age == AgeUser.AGE_ZERO.value) {
                    return@map AgeUser.AGE_ZERO
                } else if (usr_age == AgeUser.AGE_18.value) {
                    return@map AgeUser.AGE_18
                } else if (usr_age == AgeUser.AGE_1824.value) {
                    return@map AgeUser.AGE_1824
                } else if (usr_age == AgeUser.AGE_2534.value) {
                    return@map AgeUser.AGE_2534
                } else if (usr_age == AgeUser.AGE_3544.value) {
                    return@map AgeUser.AGE_3544
                }
                AgeUser.AGE_45
            }.orElse(AgeUser.AGE_NONE)

    /**
     * Values that AgeUser's compareTo orders below AGE_ZERO are ignored, and the previously stored
     * age stays in effect.
     */
    fun setAgeUser(ageUser: AgeUser) {
        if (ageUser.compareTo(AgeUser.AGE_ZERO) >= 0) {
            TrackingPrefs.getInstance().setAgeUser(ageUser)
        }
    }

    /**
     * Takes effect on the next trackDownload or trackPlay, which read contentGroup when they fill
     * the group field.
     */
    fun setContentGroup(contentGroup: ContentGroupType) {
        this.contentGroup = contentGroup
    }

    /**
     * Only the membership test is uppercased. For example, "jp" matches "JP" and is stored as "jp"
     * but reported as "JP", while "VN" is replaced by "OT".
     */
    fun setCountry(country: String) {
        countryCode = if (allowedCountries.split(",").contains(country.uppercase(Locale.ROOT))) country else "OT"
    }

    /**
     * Order matters. Firebase must be initialized before getInstance, and TrackingPrefs must be
     * set before any getter such as ageUser calls TrackingPrefs.getInstance(). Fields declared
     * above this block are already set when the registrar receives this.
     */
    init {
        FirebaseApp.initializeApp(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        TrackingPrefs.setInstance(context)
        ReceiverRegistrar(context, this)
    }

    /**
     * Process-event counterpart of sendEvent: same throttle check, and on success it refreshes the
     * timestamp in lastSentTimes.
     */
    private fun <E : ProcessEvent> sendProcessEvent(event_name: String, event: E) {
        if (validateSend(event_name)) {
            firebaseAnalytics.logEvent(event_name, event.toBundle())
            lastSentTimes[event_name] = System.currentTimeMillis()
        } else {
            TrackingLog.log("Invalid: duplicate send ProcessEvent $event_name")
        }
    }

    /**
     * Worked example: an "ev2_g2_play" accepted at t=5000 and repeated at t=5800 gives 800, which
     * is not above 1000, so the repeat is dropped. A dropped send leaves the timestamp at 5000, so
     * a try at t=6001 passes. A gap of exactly 1000 ms is still dropped.
     */
    private fun validateSend(event_name: String): Boolean {
        TrackingLog.log("validateSendEvent: $event_name")
        if (!event_name.startsWith("ev2_g2")) {
            // only ev2_g2 events are throttled
            return true
        } else {
            if (lastSentTimes[event_name] == null) {
                // first send of this event
                lastSentTimes[event_name] = System.currentTimeMillis()
                return true
            } else {
                // drop repeats within one second of the previous send
                return if ((System.currentTimeMillis() - lastSentTimes[event_name]!!) > 1000L) {
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * The name starts with "ev2_g3", so validateSend never throttles this event.
     */
    fun trackSearchUnexpected(keyword: String, searchType: SearchType) {
        sendEvent("ev2_g3_search_unexpect", SearchUnexpectedEvent.Companion.builder()
            .country(country).appId(appId).mobileId(mobileId).ageUser(ageUser)
            .contentType(contentType).keyword(keyword).searchType(searchType)
            .eventOrder(nextEventOrder()).build())
    }

    /**
     * Public entry for any BaseEvent. A rejected send is only logged through TrackingLog, and the
     * caller gets no signal.
     */
    fun <B : BaseBuilder<B>, E : BaseEvent<B>> sendEvent(
        eventName: String,
        event: E
    ) {
        if (validateSend(eventName)) {
            firebaseAnalytics.logEvent(eventName, event.toBundle())
            lastSentTimes[eventName] = System.currentTimeMillis()
        } else {
            TrackingLog.log("Invalid: duplicate send BaseEvent $eventName")
        }
    }

    /**
     * The nullable parameters go to the builder as given, except requestAdStatus, which is applied
     * only when non-null, so the builder keeps its own default otherwise.
     */
    fun trackAdsShow(
        adType: AdsType,
        ad_unit_id: String,
        isLoadAd: StatusType,
        showStatusAds: StatusType,
       codeStatus: Int? = null,
        uiType: UIType?= null,
        adIndex: Int?= null,
        firstShow: StatusType? = null,
        requestAdStatus: StatusType? = null
    ) {
        if (adsEnabled) {
            val eventBuilder = AdsEvent.Companion.builder()
                .country(country).appId(appId).mobileId(mobileId).ageUser(ageUser)
                .adsType(adType).codeStatus(codeStatus).adsUnit(ad_unit_id)
                .loadAd(isLoadAd).showAds(showStatusAds).firstShow(firstShow)
                .adPosition(uiType).adIndex(adIndex).eventOrder(nextEventOrder())
            if (requestAdStatus != null) {
                eventBuilder.requestAd(requestAdStatus)
            }
            sendEvent("ev2_g1_ads_show", eventBuilder.build())
        }
    }

    /**
     * Carries no age group and takes no order number, so the counter is unchanged by this event.
     */
    fun trackCampaignInstall() {
        sendEvent("ev2_g10_installv2", CampaignInstallEvent.Companion.builder()
            .appId(appId).country(country).mobileId(mobileId).build())
    }

    /**
     * cancelStatus and cancelType are force-unwrapped, so a TrackingIAP missing either one throws
     * before anything is built or sent.
     */
    fun trackCancelIap(trackingIAP: TrackingIAP) {
        sendEvent("ev2_g4_cancel_iap", CancelIAPEvent.Companion.builder()
            .appId(appId).mobileId(mobileId).country(country).ageUser(ageUser).cancelIAP(trackingIAP.cancelStatus!!)
            .packTypeIAP(trackingIAP.cancelType!!).eventOrder(nextEventOrder()).build())
    }

    /**
     * Sends no age group, unlike most other events.
     */
    fun trackDeleteAccount(statusType: StatusType, accountVipType: StatusType) {
        sendEvent("ev2_g8_delete_account", DeleteAccountEvent.Companion.builder()
            .status(statusType).accountVip(accountVipType).appId(appId).mobileId(mobileId).country(country)
            .eventOrder(nextEventOrder()).build())
    }

    /**
     * A ring with an empty id is skipped without an event. Otherwise the builder is the
     * DownloadProcessTracker's current event, and the finally clears it on every exit: sent, early
     * return or exception.
     */
    fun trackDownload(ringtone: TrackingRing, downloadStateType: DownloadStateType) {
        if (hasValidRingId(ringtone)) {
            val downloadProcessTracker = DownloadProcessTracker.getInstance()
            try {
                // A null tracker, or an event of another type, makes this cast throw. The finally
                // block still runs.
                val eventBuilder = downloadProcessTracker?.getEvent() as DownloadProcessEvent
                // recordDown is called before validateRing below, so it runs even for a download
                // that ends up rejected. Its boolean alone picks FIRST_DOWN or NOT_FIRST_DOWN.
                val firstDown =
                    if (TrackingPrefs.getInstance().recordDown(ringtone)) FirstDownType.FIRST_DOWN else FirstDownType.NOT_FIRST_DOWN
                // Integer.valueOf throws NumberFormatException for a non-numeric ring id, and
                // fromUI is force-unwrapped.
                eventBuilder.appId(appId).mobileId(mobileId).country(country).ageUser(ageUser)
                    .id(Integer.valueOf(ringtone.id!!)).contentType(contentType).storage(ringtone.storage)
                    .hashcode(ringtone.hashCode).homeType(ringtone.hometype).dataType(ringtone.datatype).ringIndex(ringtone.ringindex)
                    .fromUI(ringtone.fromUI!!).retryDown(ringtone.retryDown).waitingTime(ringtone.waitingTimeDown)
                    .isVip(ringtone.isVip).eventOrder(nextEventOrder())

                // A ring that carries its own content type overrides the tracker-wide contentType
                // set just above.
                val ringContentType = ringtone.contentType
                if (ringContentType != null) {
                    eventBuilder.contentType(ringContentType)
                    TrackingLog.log("Update contentType = Ring AI")
                }

                // Validation runs on the filled builder. Rejection returns early, and the order
                // number is already spent.
                if (!eventBuilder.validateRing()) {
                    TrackingLog.log("Invalid download home type")
                    return
                }

                val ringInGroup = ringtone.ringInGroup
                if (ringInGroup != null) {
                    // The ring's group value goes into exactly one group field, chosen by the
                    // current contentGroup. The result can differ between calls if
                    // setContentGroup ran in between.
                    when (contentGroup) {
                        ContentGroupType.CATEGORY -> eventBuilder.groupCategory(
                            ringInGroup
                        )
                        ContentGroupType.COLLECTION -> eventBuilder.groupCollection(
                            ringInGroup
                        )
                        ContentGroupType.HASHTAG -> eventBuilder.groupHashtag(ringInGroup)
                    }
                }

                // firstDown and the state are set only after validation, just before the throttled
                // send under "ev2_g2_down".
                eventBuilder.firstDown(firstDown).downloadState(downloadStateType)
                sendProcessEvent("ev2_g2_down", eventBuilder)
            } finally {
                downloadProcessTracker?.clearEvent()
            }
        }
    }

    /**
     * type is passed to onBackground and defaults to NOK; s becomes the playAction field.
     */
    fun trackPlay(ringtone: TrackingRing, type: StatusType = StatusType.NOK, s: String?= null) {
        if (hasValidRingId(ringtone)) {
            val playProcessTracker = PlayProcessTracker.getInstance()
            try {
                val eventBuilder = playProcessTracker?.getEvent() as PlayProcessEvent

                // As in trackDownload, recordPlay runs before the play is validated, so it is
                // called even when no event is sent.
                val firstPlay = if (TrackingPrefs.getInstance().recordPlay(ringtone)) {
                    FirstPlayType.FIRST_PLAY
                } else {
                    FirstPlayType.NOT_FIRST_PLAY
                }

                // toInt() throws NumberFormatException for a non-numeric id. fromUI is
                // force-unwrapped.
                eventBuilder.contentType(contentType).appId(appId).mobileId(mobileId).country(country).ageUser(ageUser)
                    .id(ringtone.id!!.toInt()).hashcode(ringtone.hashCode).homeType(ringtone.hometype).dataType(ringtone.datatype)
                    .storage(ringtone.storage).retryPlay(ringtone.retryPlay).playAction(s).inDetail(ringtone.inDetail)
                    .onBackground(type).fromUI(ringtone.fromUI!!).isVip(ringtone.isVip).eventOrder(nextEventOrder())

                val ringContentType = ringtone.contentType
                if (ringContentType != null) {
                    eventBuilder.contentType(ringContentType)
                    TrackingLog.log("Update contentType = Ring AI")
                }
                // Page and ring position are filled only when the play did not happen inside a
                // detail view (inDetail is NOK).
                if (ringtone.inDetail == StatusType.NOK) {
                    eventBuilder.pageIndex(ringtone.pageindex).ringIndex(ringtone.ringindex)
                }
                val ringInGroup = ringtone.ringInGroup
                if (ringInGroup != null) {
                    // Same single-field choice as in trackDownload: the current contentGroup
                    // decides which group field receives ringInGroup.
                    when (contentGroup) {
                        ContentGroupType.CATEGORY -> eventBuilder.groupCategory(
                            ringInGroup
                        )
                        ContentGroupType.COLLECTION -> eventBuilder.groupCollection(
                            ringInGroup
                        )
                        ContentGroupType.HASHTAG -> eventBuilder.groupHashtag(ringInGroup)
                    }
                }

                // A non-null playState sends the event without calling validateRingPLay, because
                // the || short-circuits. isOnline is force-unwrapped here, so a null throws at
                // this point.
                if (ringtone.playState != null || eventBuilder.validateRingPLay(ringtone)) {
                    eventBuilder.firstPlay(firstPlay).online(
                        if (ringtone.isOnline!!) OnlineType.ONLINE else OnlineType.OFFLINE
                    ).updateTrackingRing(ringtone)
                    sendProcessEvent("ev2_g2_play", eventBuilder)
                } else {
                    TrackingLog.log("Invalid play time or duration or ring id or home type")
                    // This early return still passes through the finally that clears the play
                    // event.
                    return
                }
            } finally {
                playProcessTracker?.clearEvent()
            }
        }
    }

    /**
     * Unlike download and play, fromUI is passed through without a force-unwrap.
     */
    fun trackSetting(ringtone: TrackingRing, settingStateType: SettingStateType) {
        if (hasValidRingId(ringtone)) {
            val settingProcessTracker = SettingProcessTracker.getInstance()
            try {
                val event = settingProcessTracker?.getEvent() as SettingProcessEvent
                event.contentType(contentType).appId(appId).country(country).mobileId(mobileId).ageUser(ageUser)
                    .id(Integer.valueOf(ringtone.id!!)).hashcode(ringtone.hashCode).homeType(ringtone.hometype)
                    .dataType(ringtone.datatype).fromUI(ringtone.fromUI).isVip(ringtone.isVip)
                    .eventOrder(nextEventOrder())

                val ringContentType = ringtone.contentType
                if (ringContentType != null) {
                    event.contentType(ringContentType)
                    TrackingLog.log("Update contentType = Ring AI")
                }

                if (!event.validateRing()) {
                    TrackingLog.log("Invalid setting home type")
                    return
                }

                // Set-type and state are applied only after validateRing has accepted the event.
                event.setType(ringtone.setRingType).settingState(settingStateType);
                sendProcessEvent("ev2_g2_setting", event);
            } finally {
                settingProcessTracker?.clearEvent()
            }
        }
    }

    /**
     * Has no ring-id guard. id and s are passed as given, and s fills segmentUser.
     */
    fun trackIap(trackingIAP: TrackingIAP, id: Int?, s: String?) {
        val iapAdProcessTracker = IapAdProcessTracker.getInstance()
        try {
            val event = iapAdProcessTracker?.getEvent() as IAPAdProcessEvent
            event.appId(appId).mobileId(mobileId).country(country).ageUser(ageUser).fromUI(trackingIAP.fromUi)
                .saleOff(trackingIAP.saleOff).abTest(trackingIAP.abTest).packType(trackingIAP.packType)
                .segmentUser(s).registerStatus(trackingIAP.registerStatus).buyStatus(trackingIAP.buyStatus).id(id)
                .errorCode(trackingIAP.errorCode).eventOrder(nextEventOrder())
            sendProcessEvent("ev2_g4_iap", event)
        } finally {
            iapAdProcessTracker?.clearEvent()
        }
    }

    /**
     * Gated by adsEnabled even though it is a reward-popup event. Every nullable argument is
     * forwarded unchanged.
     */
    fun trackInvitePopup(inPopup: PopUpReward, gotoPremium: StatusType?, purchaseVip: StatusType?,
                         watchReward: Int?, continueReward: StatusType?,
                         explainVip:StatusType?, requestAd: StatusType?) {
        if (adsEnabled) {
            val inviteRewardVipProcessTracker = InviteRewardVipProcessTracker.getInstance()
            try {
                val event = inviteRewardVipProcessTracker?.getEvent() as InviteRewardVipProcessEvent
                event.country(country).appId(appId).mobileId(mobileId).ageUser(ageUser).inPopup(inPopup)
                    .gotoPremium(gotoPremium).purchaseVip(purchaseVip).watchReward(watchReward)
                    .continueReward(continueReward).explainVip(explainVip).requestAd(requestAd)
                    .eventOrder(nextEventOrder())
                sendProcessEvent("ev2_g8_invite_rw_vip", event)
            } finally {
                inviteRewardVipProcessTracker?.clearEvent()
            }
        }
    }

    /**
     * The contentType parameter shadows the class property, so this event carries the caller's
     * content type and not the tracker's default.
     */
    fun trackAdsLoad(adUnit: String, contentType: ContentType, adType: AdsType, status: StatusType, retryCount: Int? = null,
                     requestAdStatus: StatusType? = null, waitTime:Long?= null, adsPosition: String? = null,
                     timeLoadNative: Int? = null, orderLoadNative: Int? = null) {
        if (adsEnabled) {
            val eventBuilder = LoadAdsEvent.Companion.builder()
                .adsUnit(adUnit).contentType(contentType).adsType(adType).status(status).retryCount(retryCount)
                .waiTime(waitTime).adsPosition(adsPosition).timeLoadNative(timeLoadNative).orderLoadNative(orderLoadNative)
                .country(country).appId(appId).mobileId(mobileId).ageUser(ageUser)
                .eventOrder(nextEventOrder())
            if (requestAdStatus != null) {
                eventBuilder.requestAd(requestAdStatus)
            }
            sendEvent("ev2_g1_ads_load", eventBuilder.build())
        }
    }

    /**
     * Name starts with "ev2_g8", so repeats are never throttled.
     */
    fun trackMoreApp(display: String, show: StatusType, clickApp: String) {
        sendEvent("ev2_g8_more_app", MoreAppEvent.Companion.builder()
            .display(display).show(show).clickApp(clickApp)
            .appId(appId).mobileId(mobileId).country(country).ageUser(ageUser)
            .eventOrder(nextEventOrder()).build())
    }

    /**
     * Not throttled ("ev2_g7"). The message string is forwarded without changes.
     */
    fun trackNotify(ntfFrom: NOTIFY_FROM, action: NOTIFY_ACTION, ntfType: NOTIFY_TYPE, ntfMessage: String) {
        sendEvent("ev2_g7_notify", NotifyEvent.Companion.builder()
            .appId(appId).mobileId(mobileId).country(country).ageUser(ageUser)
            .notifyType(ntfType).notifyFrom(ntfFrom).notifyAction(action).notifyMessage(ntfMessage)
            .eventOrder(nextEventOrder()).build())
    }

    /**
     * Process event read from NotifyPermissionProcessTracker. Its fields are copied from the
     * TrackingNotifyPermission model, and the event is cleared in finally.
     */
    fun trackNotifyPermission(notifyPermission: TrackingNotifyPermission) {
        val notifyPermissionProcessTracker = NotifyPermissionProcessTracker.getInstance()
        try {
            val event = notifyPermissionProcessTracker?.getEvent() as NotifyPermissionProcessEvent
            event.appId(appId).mobileId(mobileId).country(country).ageUser(ageUser)
                .openTime(notifyPermission.open_time).popupExplain(notifyPermission.popup_explain)
                .bySystem(notifyPermission.by_system).status(notifyPermission.status)
                .eventOrder(nextEventOrder())
            sendProcessEvent("ev2_g7_notify_request_permission", event)
        } finally {
            notifyPermissionProcessTracker?.clearEvent()
        }
    }

    /**
     * waitingTime may be null and is forwarded as given.
     */
    fun trackOpenApp(openTime: Int, loadHomeDone: StatusType, waitingTime:Long?) {
        sendEvent("ev2_g8_openapp", OpenAppEvent.Companion.builder()
            .appId(appId).mobileId(mobileId).country(country).ageUser(ageUser)
            .openTime(openTime).loadHomeDone(loadHomeDone)
            .waitingTime(waitingTime)
            .eventOrder(nextEventOrder()).build())
    }

    /**
     * Not throttled, since the name starts with "ev2_g5".
     */
    fun trackPermissionCmp(statusType: StatusType, waitingTime: Long) {
        sendEvent("ev2_g5_permission_cmp", PermissionCmpEvent.Companion.builder()
            .status(statusType).waitingTime(waitingTime)
            .appId(appId).mobileId(mobileId).country(country).ageUser(ageUser)
            .eventOrder(nextEventOrder()).build())
    }

    /**
     * Sent through sendEvent, but the "ev2_g2" prefix still puts it under the one-second duplicate
     * throttle.
     */
    fun trackRequestRing(fromUI: String, statusRequest: Int) {
        sendEvent("ev2_g2_request_ring", RequestRingEvent.Companion.builder()
            .appId(appId).mobileId(mobileId).country(country).ageUser(ageUser)
            .fromUI(fromUI).statusRequest(statusRequest).eventOrder(nextEventOrder()).build())
    }

    /**
     * validateRewardTracking decides whether anything is sent. When it fails, no order number is
     * taken. When it passes, reward, its adUnit and inPopup are force-unwrapped, and contentType
     * is fixed to ADS.
     */
    fun trackRewardAd(adType: AdsType, reward: TrackingReward?, loadReward: StatusType? = null,
                      showReward: StatusType?= null, codeStatus: Int? = null,
                      requestAdStatus: StatusType? = null, rewardTime: Int? = null) {
        if (adsEnabled) {
            val rewardAdProcessTracker = RewardAdProcessTracker.getInstance()
            try {
                val event = rewardAdProcessTracker?.getEvent() as RewardAdProcessEvent
                if (event.validateRewardTracking(reward)) {
                    event.country(country).appId(appId).mobileId(mobileId).ageUser(ageUser)
                        .adUnitId(reward!!.adUnit!!).contentType(ContentType.ADS).adsType(adType).inPopup(reward.inPopup!!)
                        .approveReward(reward.approve).loadReward(loadReward).showReward(showReward)
                        .status(reward.status).codeStatus(codeStatus).adPosition(reward.adPosition)
                        .requestAd(requestAdStatus).rewardTime(rewardTime)
                        .unlockCol(reward.unlock).eventOrder(nextEventOrder())
                    sendProcessEvent("ev2_g1_reward", event)
                }
            } finally {
                rewardAdProcessTracker?.clearEvent()
            }
        }
    }

    /**
     * searchExactly is applied only when non-null. The keyword, source, type, size and time come
     * from the TrackingSearch model.
     */
    fun trackSearch(search: TrackingSearch, searchExactly: StatusType?) {
        val searchProcessTracker = SearchProcessTracker.getInstance()
        try {
            val event = searchProcessTracker?.getEvent() as SearchProcessEvent
            event.country(country).appId(appId).mobileId(mobileId).ageUser(ageUser).contentType(contentType)
                .keyword(search.keyword).searchFrom(search.searchFrom).searchType(search.searchType)
                .size(search.size).waitingTime(search.searchTime).eventOrder(nextEventOrder())
            if (searchExactly != null) {
                event.searchExactly(searchExactly);
            }
            sendProcessEvent("ev2_g3_search", event);
        } finally {
            searchProcessTracker?.clearEvent()
        }
    }

    /**
     * Post-increment: the first event gets 0 and the next gets 1, and eventOrder then reads 2.
     */
    private fun nextEventOrder(): Int {
        return eventOrder++
    }

    /**
     * A null ring gives false. A ring whose id is null throws on the force-unwrap, and an empty id
     * gives false.
     */
    private fun hasValidRingId(ring: TrackingRing?): Boolean {
        return ring != null && ring.id!!.length > 0
    }
}
