/*
 * Collects the fields of one rewarded-ad tracking event through chained setters, each of which
 * stores its argument and returns the same instance so calls can be strung together. Every field
 * carries an EventParam key, and most also carry Required; fields a caller never sets keep their
 * declared start value. Instances come only from create(), since the constructor is private.
 * validateRewardTracking reads only its argument and no field, so it can be called before or after
 * the setters.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventParam
import annotations.SecondaryAnnotation as Required
import com.tp.tracking.model.TrackingReward

class RewardAdProcessEvent private constructor() : ProcessEvent() {
    @EventParam(key = "tp_range_age")
    private var age: AgeUser? = null

    @EventParam(key = "tp_ads_position")
    private var adPosition: UIType? = null

    /**
     * Starts as REWARDED, so this Required field is filled even when adsType() is never called.
     */
    @EventParam(key = "tp_ads_type")
    @Required
    private var adType: AdsType? = AdsType.REWARDED

    @EventParam(key = "tp_ads_unit_id")
    @Required
    private var adsUnit: String? = null

    @EventParam(key = "tp_app_id")
    @Required
    private var appId: String? = null

    @EventParam(key = "tp_approve")
    @Required
    private var approve: StatusType? = null

    @EventParam(key = "tp_code_status")
    private var codeStatus: Int? = null

    @EventParam(key = "tp_content_type")
    @Required
    private var contentType: ContentType? = ContentType.DATA_SITE

    @EventParam(key = "tp_country")
    @Required
    private var country: String? = null

    /**
     * A plain non-null Int starting at 0, unlike the nullable fields, so it never holds null even
     * if eventOrder() is skipped.
     */
    @EventParam(key = "tp_event_order")
    @Required
    private var eventOder = 0

    @EventParam(key = "tp_inpopup")
    @Required
    private var inPopup: PopUpReward? = null

    @EventParam(key = "tp_isload")
    @Required
    private var isLoad: StatusType? = null

    @EventParam(key = "tp_mobile_id")
    @Required
    private var mobileId: String? = null

    @EventParam(key = "tp_request_ads")
    private var requestAds: StatusType? = null

    @EventParam(key = "tp_rwd_time")
    private var rewardTime: Int? = null

    @EventParam(key = "tp_status")
    @Required
    private var status: StatusType? = null

    @EventParam(key = "tp_show")
    @Required
    private var showStatus: StatusType? = null

    /**
     * Starts as NOK rather than null; unlockCol(null) is the only way to clear it.
     */
    @EventParam(key = "tp_unlock")
    private var unlockData: StatusType? = StatusType.NOK

    fun ageUser(ageUser: AgeUser): RewardAdProcessEvent {
        // AGE_NONE is ignored instead of stored: the field keeps whatever it held before, null on
        // a fresh event, so ageUser(X) followed by ageUser(AGE_NONE) still reports X.
        if (ageUser != AgeUser.AGE_NONE) this.age = ageUser
        return this
    }

    /**
     * This setter and codeStatus, loadReward, requestAd, rewardTime, showReward and unlockCol
     * accept null, so they can clear a field; the remaining setters take non-null values only.
     */
    fun adPosition(adPosition: UIType?): RewardAdProcessEvent {
        this.adPosition = adPosition
        return this
    }

    /**
     * Stores the id in adsUnit, the field keyed tp_ads_unit_id.
     */
    fun adUnitId(ad_id: String): RewardAdProcessEvent {
        adsUnit = ad_id
        return this
    }

    fun adsType(adsType: AdsType): RewardAdProcessEvent {
        adType = adsType
        return this
    }

    fun appId(appId: String): RewardAdProcessEvent {
        this.appId = appId
        return this
    }

    fun approveReward(isApprove: StatusType): RewardAdProcessEvent {
        this.approve = isApprove
        return this
    }

    fun codeStatus(codeStatus: Int?): RewardAdProcessEvent {
        this.codeStatus = codeStatus
        return this
    }

    fun contentType(contentType: ContentType): RewardAdProcessEvent {
        this.contentType = contentType
        return this
    }

    fun country(country: String): RewardAdProcessEvent {
        this.country = country
        return this
    }

    fun eventOrder(eventOder: Int): RewardAdProcessEvent {
        this.eventOder = eventOder
        return this
    }

    fun inPopup(popup: PopUpReward): RewardAdProcessEvent {
        inPopup = popup
        return this
    }

    fun loadReward(isLoad: StatusType?): RewardAdProcessEvent {
        this.isLoad = isLoad
        return this
    }

    fun mobileId(mobileId: String): RewardAdProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun requestAd(requestAds: StatusType?): RewardAdProcessEvent {
        this.requestAds = requestAds
        return this
    }

    fun rewardTime(rewardTime: Int?): RewardAdProcessEvent {
        this.rewardTime = rewardTime
        return this
    }

    fun showReward(showStatus: StatusType?): RewardAdProcessEvent {
        this.showStatus = showStatus
        return this
    }

    fun status(status: StatusType): RewardAdProcessEvent {
        this.status = status
        return this
    }

    fun unlockCol(unlockData: StatusType?): RewardAdProcessEvent {
        this.unlockData = unlockData
        return this
    }

    /**
     * validate reward variables: the reward must be present and have a non-empty ad unit
     */
    fun validateRewardTracking(reward: TrackingReward?): Boolean {
        // A null reward gives false, and so does a non-null reward whose adUnit is null.
        // A blank adUnit such as " " counts as non-empty.
        return reward != null && reward.adUnit?.isNotEmpty() == true
    }

    companion object {
        /**
         * Returns a new instance on each call, with every field at its declared start value.
         */
        fun create(): RewardAdProcessEvent {
            return RewardAdProcessEvent()
        }
    }
}
