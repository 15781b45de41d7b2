/*
 * Builds a playback progress tracking event in place through chained setters that return the same
 * instance, with no separate builder. Instances come only from create(). Ring, screen and user
 * fields come from the setters. updateTrackingRing derives play percent, wait time and play state
 * from a TrackingRing snapshot, dereferencing its position and duration with !!. validateRingPLay
 * checks those values first, and the inherited toBundle and validate read every annotated property
 * by reflection.
 */
package com.tp.tracking.event

import com.tp.tracking.model.TrackingRing

import annotations.PrimaryAnnotation as TrackingField
import annotations.SecondaryAnnotation as TrackingFlag

import kotlin.math.ceil

import validator.Validators

class PlayProcessEvent private constructor() : ProcessEvent() {

    companion object {
        /**
         * Kept as a String so both branches of the playPercent expression yield text that the
         * trailing toInt() parses.
         */
        private const val MAX_PERCENT = "10000"
        /**
         * Percentages at or above this are reported as the full 10000.
         */
        private const val THRESHOLD_UP_TO_MAX_PERCENT = 98.5
        
        fun create() = PlayProcessEvent()
    }

    @TrackingField(key = "tp_home_type")
    private var homeType: String? = null

    @TrackingField(key = "tp_data_type")
    private var dataType: String? = null

    @TrackingField(key = "tp_ringindex")
    private var ringindex: Int? = null

    @TrackingField(key = "tp_pageindex")
    private var pageindex: Int? = null

    @TrackingField(key = "tp_ring_id")
    @TrackingFlag
    private var ringId: Int? = null

    @TrackingField(key = "tp_hashcode")
    private var hashcode: Int? = null

    @TrackingField(key = "tp_from_ui")
    private var fromUI: UIType? = null

    @TrackingField(key = "tp_content_type")
    @TrackingFlag
    private var contentType: ContentType = ContentType.DATA_SITE

    @TrackingField(key = "tp_first_play")
    private var firstPlay: FirstPlayType? = null

    /**
     * inDetail, onBackground, retry and isVip all start at NOK. The onBackground and retry setters
     * also accept null, and toBundle then leaves that key out.
     */
    @TrackingField(key = "tp_in_detail")
    private var inDetail: StatusType? = StatusType.NOK

    @TrackingField(key = "tp_on_background")
    private var onBackground: StatusType? = StatusType.NOK

    @TrackingField(key = "tp_play_action")
    private var playAction: String? = null

    @TrackingField(key = "tp_play_state")
    @TrackingFlag
    private var playStateType: PlayStateType? = null

    @TrackingField(key = "tp_is_online")
    private var isOnline: OnlineType? = null

    @TrackingField(key = "tp_mobile_id")
    @TrackingFlag
    private var mobileId: String? = null

    @TrackingField(key = "tp_app_id")
    @TrackingFlag
    private var appId: String? = null

    @TrackingField(key = "tp_country")
    @TrackingFlag
    private var country: String? = null

    /**
     * Progress in hundredths of a percent, so 10000 means 100%; only updateTrackingRing writes it.
     */
    @TrackingField(key = "tp_play_percent")
    private var playPercent: Int = 0

    /**
     * Starts at 0; updateTrackingRing can set it to null when an online ring has no loading time.
     */
    @TrackingField(key = "tp_wait_time")
    private var waitingTime: Int? = 0

    @TrackingField(key = "tp_retry")
    private var retry: StatusType? = StatusType.NOK

    @TrackingField(key = "tp_range_age")
    private var age: AgeUser? = null

    @TrackingField(key = "tp_event_order")
    @TrackingFlag
    private var eventOder: Int = 0

    @TrackingField(key = "tp_storage")
    private var storage: String? = null

    @TrackingField(key = "tp_group_category")
    private var groupCategory: String? = null

    @TrackingField(key = "tp_group_hashtag")
    private var groupHashtag: String? = null

    @TrackingField(key = "tp_group_collection")
    private var groupCollection: String? = null

    @TrackingField(key = "tp_isVip")
    private var isVip: StatusType? = StatusType.NOK


    /**
     * The !! require homeType and ringId to be set; otherwise this throws NullPointerException
     * instead of returning false.
     */
    private fun validateRing(): Boolean {
        return Validators.homeTypeValidator().isValid(homeType!!)
                && Validators.ringIdValidator().isValid(ringId!!)
    }

    /**
     * AGE_NONE is ignored, keeping the earlier value, which is null by default.
     */
    fun ageUser(ageUser: AgeUser): PlayProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    fun updateTrackingRing(ring: TrackingRing) {
        var currentPosition = ring.currentPosition
        val duration = ring.duration
        // A position past the end is clamped to the duration, so the percent never exceeds 100;
        // the !! throw if either value is null.
        if (duration!! < currentPosition!!) {
            currentPosition = duration
        }
        // After clamping, a positive position implies a positive duration, so there is no division
        // by zero; a zero or negative position reports 0.0.
        val percent = if (currentPosition > 0) currentPosition * 100.0 / duration else 0.0
        // Percentage with two decimals kept as an integer (x100), capped near the end
        this.playPercent = if (percent >= THRESHOLD_UP_TO_MAX_PERCENT) {
            // For example, 6900 of 7000 is 98.57%, at or above the threshold, so 10000 is sent
            // before playback ends.
            MAX_PERCENT
        } else {
            // 3000 of 7000 is 42.857%, times 100 is 4285.71, ceil gives 4286.0, and removing .0
            // leaves 4286 for toInt(); a zero percent gives 0.
            ceil(percent * 100).toString().replace(".0", "")
        }.toInt()

        // Wait time counts only when isOnline is true; otherwise it is 0, and an online ring
        // without loadingTime gives null.
        this.waitingTime = if (ring.isOnline == true) {
            ring.loadingTime?.toInt()
        } else 0
        // Overwrites any state set earlier through playState().
        this.playStateType = ring.playState
    }

    fun validateRingPLay(ring: TrackingRing): Boolean {
        val currentPosition = ring.currentPosition
        val duration = ring.duration
        // Short-circuits, so validateRing and its !! run only when both position and duration are
        // present.
        return currentPosition != null && duration != null && validateRing()
    }

    fun appId(appId: String): PlayProcessEvent {
        this.appId = appId
        return this
    }

    fun contentType(contentType: ContentType): PlayProcessEvent {
        this.contentType = contentType
        return this
    }

    fun country(country: String): PlayProcessEvent {
        this.country = country
        return this
    }

    fun dataType(dataType: String?): PlayProcessEvent {
        this.dataType = dataType
        return this
    }

    fun eventOrder(eventOder: Int): PlayProcessEvent {
        this.eventOder = eventOder
        return this
    }

    fun firstPlay(firstPlay: FirstPlayType): PlayProcessEvent {
        this.firstPlay = firstPlay
        return this
    }

    fun fromUI(fromUI: UIType): PlayProcessEvent {
        this.fromUI = fromUI
        return this
    }

    fun getGroupCategory(): String? {
        return groupCategory
    }

    fun getGroupCollection(): String? {
        return groupCollection
    }

    fun getGroupHashtag(): String? {
        return groupHashtag
    }

    fun groupCategory(groupCate: String): PlayProcessEvent  {
        this.groupCategory = groupCate
        return this
    }

    fun groupCollection(groupCollection: String): PlayProcessEvent  {
        this.groupCollection = groupCollection
        return this
    }

    fun groupHashtag(groupHashtag: String): PlayProcessEvent {
        this.groupHashtag = groupHashtag
        return this
    }

    fun hashcode(hashcode: Int?): PlayProcessEvent {
        this.hashcode = hashcode
        return this
    }

    fun homeType(homeType: String): PlayProcessEvent {
        this.homeType = homeType
        return this
    }

    fun id(id: Int): PlayProcessEvent {
        this.ringId = id
        return this
    }

    fun inDetail(in_detail: StatusType): PlayProcessEvent {
        this.inDetail = in_detail
        return this
    }

    fun isVip(isVip: StatusType): PlayProcessEvent  {
        this.isVip = isVip
        return this
    }

    fun mobileId(mobileId: String): PlayProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun onBackground(onBackground: StatusType?): PlayProcessEvent {
        this.onBackground = onBackground
        return this
    }

    fun online(isOnline: OnlineType): PlayProcessEvent {
        this.isOnline = isOnline
        return this
    }

    fun pageIndex(pageIndex: Int): PlayProcessEvent {
        this.pageindex = pageIndex
        return this
    }

    fun playAction(playAction: String?): PlayProcessEvent {
        this.playAction = playAction
        return this
    }

    fun playState(playStateType: PlayStateType): PlayProcessEvent {
        this.playStateType = playStateType
        return this
    }

    fun retryPlay(retry: StatusType?): PlayProcessEvent {
        this.retry = retry
        return this
    }

    fun ringIndex(ringIndex: Int): PlayProcessEvent {
        this.ringindex = ringIndex
        return this
    }

    /**
     * Unlike the chained group setters, these accept null, which clears the field so its key is
     * left out of the bundle.
     */
    fun setGroupCategory(groupCategory: String?) {
        this.groupCategory = groupCategory
    }

    fun setGroupCollection(groupCollection: String?) {
        this.groupCollection = groupCollection
    }

    fun setGroupHashtag(groupHashtag: String?) {
        this.groupHashtag = groupHashtag
    }

    fun storage(storage: String?): PlayProcessEvent {
        // Keeps only the host part of the URL through processStorage; null stays null.
        this.storage = processStorage(storage)
        return this
    }

    fun waitingTime(i: Int): PlayProcessEvent {
        this.waitingTime = i
        return this
    }
}
