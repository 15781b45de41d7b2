/*
 * Collects the fields of one invite-reward VIP process event on a single mutable instance.
 * create() is the only way to get one, because the constructor is private. Each setter assigns its
 * field and returns the same object, so calls can be chained in any order. Nothing here copies the
 * object or calls validate(), so a later setter call overwrites an earlier value on the shared
 * instance. Each field carries a TrackField key, and mobile id, app id, country, popup and event
 * order are also marked TrackRequired.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as TrackField
import annotations.SecondaryAnnotation as TrackRequired

class InviteRewardVipProcessEvent private constructor(): ProcessEvent() {

    @TrackRequired
    @TrackField(key = "tp_mobile_id")
    private var mobileId: String? = null

    @TrackRequired
    @TrackField(key = "tp_app_id")
    private var appId: String? = null

    /**
     * Stays null unless ageUser() receives a value other than AGE_NONE.
     */
    @TrackField(key = "tp_range_age")
    private var age: AgeUser? = null

    @TrackRequired
    @TrackField(key = "tp_country")
    private var country: String? = null

    @TrackRequired
    @TrackField(key = "tp_inpopup")
    private var inPopup:PopUpReward?= null

    @TrackField(key = "tp_request_ads")
    private var requestAds:StatusType? = null

    /**
     * A nullable count that watchReward() stores as given, so passing null clears a value set
     * earlier.
     */
    @TrackField(key = "tp_watch_rw")
    private var watchReward:Int?= null

    @TrackField(key = "tp_continue_rw")
    private var continueReward:StatusType?= null

    @TrackField(key = "tp_explain_vip")
    private var explainVip:StatusType?= null

    @TrackField(key = "tp_goto_premium")
    private var gotoPremium:StatusType?= null

    @TrackField(key = "tp_purchase_vip")
    private var purchaseVip:StatusType?= null

    /**
     * Starts at 0, so the event carries 0 unless eventOrder() is called.
     */
    @TrackRequired
    @TrackField(key = "tp_event_order")
    private var eventOder: Int = 0


    /**
     * AGE_NONE is skipped rather than stored, so passing it leaves age unchanged: null on a fresh
     * instance, or whatever an earlier call set.
     */
    fun ageUser(ageUser: AgeUser): InviteRewardVipProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }

        return this
    }

    fun appId(appId: String): InviteRewardVipProcessEvent {
        this.appId = appId
        return this
    }

    fun continueReward(continueReward: StatusType?): InviteRewardVipProcessEvent {
        this.continueReward = continueReward
        return this
    }

    fun country(country: String): InviteRewardVipProcessEvent {
        this.country = country
        return this
    }

    fun eventOrder(eventOder: Int): InviteRewardVipProcessEvent {
        this.eventOder = eventOder
        return this
    }

    fun explainVip(explainVip: StatusType?): InviteRewardVipProcessEvent {
        this.explainVip = explainVip
        return this
    }

    fun gotoPremium(gotoPremium: StatusType?): InviteRewardVipProcessEvent {
        this.gotoPremium = gotoPremium
        return this
    }

    fun inPopup(popup: PopUpReward): InviteRewardVipProcessEvent {
        this.inPopup = popup
        return this
    }

    fun mobileId(mobileId: String): InviteRewardVipProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun purchaseVip(purchaseVip: StatusType?): InviteRewardVipProcessEvent {
        this.purchaseVip = purchaseVip
        return this
    }

    fun requestAd(requestAds: StatusType?): InviteRewardVipProcessEvent {
        this.requestAds = requestAds
        return this
    }

    fun watchReward(watchReward: Int?): InviteRewardVipProcessEvent {
        this.watchReward = watchReward
        return this
    }


    companion object{
        fun create(): InviteRewardVipProcessEvent {
            return  InviteRewardVipProcessEvent()
        }
    }
}
