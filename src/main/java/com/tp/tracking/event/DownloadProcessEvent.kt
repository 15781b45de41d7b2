/*
 * Records the state of a single ring download as a mutable event built on ProcessEvent. Unlike the
 * builder-based events, create() returns an empty instance, and each fluent setter changes it in
 * place and returns the same object for chaining. Fields carry tracking keys through the
 * annotation imported as TrackingField, and several are also marked with the annotation imported
 * as Required. Some fields start with defaults rather than null: contentType is DATA_SITE, isVip
 * and retry are NOK, and waitingTime is 0. validateRing() reads homeType and ringId, so both must
 * be set before it is called.
 */
package com.tp.tracking.event

import annotations.SecondaryAnnotation as Required
import annotations.PrimaryAnnotation as TrackingField
import validator.Validators

class DownloadProcessEvent private constructor() : ProcessEvent() {

    companion object {
        fun create(): DownloadProcessEvent {
            return DownloadProcessEvent()
        }
    }

    @Required
    @TrackingField(key = "tp_download_state")
    private var downloadStateType: DownloadStateType? = null

    @Required
    @TrackingField(key = "tp_ring_id")
    private var ringId: Int? = null

    @Required
    @TrackingField(key = "tp_mobile_id")
    private var mobileId: String? = null

    @Required
    @TrackingField(key = "tp_app_id")
    private var appId: String? = null

    @Required
    @TrackingField(key = "tp_country")
    private var country: String? = null

    @Required
    @TrackingField(key = "tp_event_order")
    private var eventOder: Int = 0

    /**
     * Defaults to DATA_SITE, so a download that never calls contentType() is still tracked as
     * DATA_SITE.
     */
    @TrackingField(key = "tp_content_type")
    @Required
    private var contentType: ContentType? = ContentType.DATA_SITE


    @TrackingField(key = "tp_storage")
    private var storage: String? = null

    @TrackingField(key = "tp_range_age")
    private var age: AgeUser? = null

    @TrackingField(key = "tp_isVip")
    private var isVip: StatusType? = StatusType.NOK

    @TrackingField(key = "tp_hashcode")
    private var hashcode: Int? = null

    @TrackingField(key = "tp_ringindex")
    private var ringindex: Int? = null

    @TrackingField(key = "tp_home_type")
    private var homeType: String? = null

    /**
     * The three group fields are public vars, so they can be assigned directly as well as through
     * their fluent setters.
     */
    @TrackingField(key = "tp_group_category")
    var groupCategory: String? = null

    @TrackingField(key = "tp_group_collection")
    var groupCollection: String? = null

    @TrackingField(key = "tp_group_hashtag")
    var groupHashtag: String? = null

    @TrackingField(key = "tp_data_type")
    private var dataType: String? = null

    @TrackingField(key = "tp_wait_time")
    private var waitingTime: Int? = 0

    @TrackingField(key = "tp_retry")
    private var retry: StatusType? = StatusType.NOK

    @TrackingField(key = "tp_from_ui")
    private var fromUI: UIType? = null

    @TrackingField(key = "tp_first_down")
    private var firstDown: FirstDownType? = null

    fun ageUser(ageUser: AgeUser): DownloadProcessEvent {
        // Passing AGE_NONE leaves age unchanged, so it stays null unless a real age was set
        // before.
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    /**
     * Both homeType and ringId are force-unwrapped, so calling this before homeType() and id()
     * throws a NullPointerException. The && short-circuits, so when the home type check fails,
     * ringId is neither read nor checked.
     */
    fun validateRing(): Boolean {
        return Validators.homeTypeValidator().isValid(homeType!!) &&
                Validators.ringIdValidator().isValid(ringId!!)
    }

    fun appId(appId: String): DownloadProcessEvent {
        this.appId = appId
        return this
    }

    fun contentType(contentType: ContentType): DownloadProcessEvent {
        this.contentType = contentType
        return this
    }

    fun country(country: String): DownloadProcessEvent {
        this.country = country
        return this
    }

    /**
     * A null argument clears dataType, unlike most setters here, which take non-null values.
     */
    fun dataType(dataType: String?): DownloadProcessEvent {
        this.dataType = dataType
        return this
    }

    fun downloadState(downState: DownloadStateType): DownloadProcessEvent {
        this.downloadStateType = downState
        return this
    }

    fun eventOrder(eventOder: Int): DownloadProcessEvent {
        this.eventOder = eventOder
        return this
    }

    fun firstDown(firstDown: FirstDownType): DownloadProcessEvent {
        this.firstDown = firstDown
        return this
    }

    fun fromUI(fromUI: UIType): DownloadProcessEvent {
        this.fromUI = fromUI
        return this
    }

    fun groupCategory(groupCate: String): DownloadProcessEvent {
        this.groupCategory = groupCate
        return this
    }

    fun groupCollection(groupCollection: String): DownloadProcessEvent {
        this.groupCollection = groupCollection
        return this
    }

    fun groupHashtag(groupHashtag: String): DownloadProcessEvent {
        this.groupHashtag = groupHashtag
        return this
    }

    /**
     * Accepts null, which clears any hashcode set earlier.
     */
    fun hashcode(hashcode: Int?): DownloadProcessEvent {
        this.hashcode = hashcode
        return this
    }

    fun homeType(homeType: String): DownloadProcessEvent {
        this.homeType = homeType
        return this
    }

    /**
     * @param id must be non-null
     */
    fun id(id: Int): DownloadProcessEvent {
        this.ringId = id
        return this
    }

    /**
     * @param isVip :must be non-null
     */
    fun isVip(isVip: StatusType): DownloadProcessEvent {
        this.isVip = isVip
        return this
    }

    /**
     * @param mobileId : must be non -null
     */
    fun mobileId(mobileId: String): DownloadProcessEvent {
        this.mobileId = mobileId
        return this
    }

    /**
     * Passing null replaces the NOK default with null instead of keeping it.
     */
    fun retryDown(retry: StatusType?): DownloadProcessEvent {
        this.retry = retry
        return this
    }

    /**
     * @param index must be non-null
     */
    fun ringIndex(index: Int): DownloadProcessEvent {
        this.ringindex = index
        return this
    }

    fun storage(s: String?): DownloadProcessEvent {
        // The raw string is not stored as given: it is passed through processStorage from
        // ProcessEvent, and whatever that returns becomes the tracked storage value.
        storage = processStorage(s)
        return this
    }

    fun waitingTime(time: Int): DownloadProcessEvent {
        this.waitingTime = time
        return this
    }

}
