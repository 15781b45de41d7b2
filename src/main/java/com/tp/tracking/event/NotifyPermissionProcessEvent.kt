/*
 * Records one step of the notification-permission flow as a mutable event with no builder.
 * create() returns a fresh instance, and each setter writes straight into an EventKey-tagged field
 * and returns the same object for chaining. It extends ProcessEvent, not BaseEvent. Unset fields
 * keep their defaults: bySystem OK, status NOK, popupExplain CANCEL, openTime and event order 0,
 * and age, appId, country and mobileId null.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as Optional

class NotifyPermissionProcessEvent private constructor() : ProcessEvent() {

    @EventKey(key = "tp_range_age")
    private var age: AgeUser? = null

    @EventKey(key = "tp_app_id")
    @Optional
    private var appId: String? = null

    @EventKey(key = "tp_country")
    @Optional
    private var country: String? = null

    @EventKey(key = "tp_event_order")
    @Optional
    private var eventOder: Int = 0

    @EventKey(key = "tp_mobile_id")
    @Optional
    private var mobileId: String? = null

    @EventKey(key = "tp_by_system")
    @Optional
    private var bySystem: StatusType = StatusType.OK

    @EventKey(key = "tp_open_time")
    @Optional
    private var openTime: Int = 0

    @EventKey(key = "tp_status")
    @Optional
    private var status: StatusType = StatusType.NOK

    @EventKey(key = "tp_popup_explain")
    @Optional
    private var popup_explain: StatusType = StatusType.CANCEL

    /**
     * AGE_NONE leaves age as it was, null unless an earlier call set a real range, so a later
     * AGE_NONE can't erase it.
     */
    fun ageUser(ageUser: AgeUser): NotifyPermissionProcessEvent {
        if (ageUser != AgeUser.AGE_NONE)
            age = ageUser

        return this
    }


    fun bySystem(bySystem: StatusType): NotifyPermissionProcessEvent {
        this.bySystem = bySystem

        return this
    }

    fun openTime(openTime: Int): NotifyPermissionProcessEvent {
        this.openTime = openTime

        return this
    }

    fun status(status: StatusType): NotifyPermissionProcessEvent {
        this.status = status

        return this
    }

    /**
     * Writes popup_explain, whose default CANCEL is kept when this is never called.
     */
    fun popupExplain(popupExplain: StatusType): NotifyPermissionProcessEvent {
        popup_explain = popupExplain

        return this
    }

    fun appId(appId: String): NotifyPermissionProcessEvent {
        this.appId = appId

        return this
    }

    fun country(country: String): NotifyPermissionProcessEvent {
        this.country = country

        return this
    }

    fun mobileId(mobileId: String): NotifyPermissionProcessEvent {
        this.mobileId = mobileId

        return this
    }

    fun eventOrder(eventOder: Int): NotifyPermissionProcessEvent {
        this.eventOder = eventOder

        return this
    }

    companion object {

        /**
         * Each call returns a new instance, so separate permission steps share no field values.
         */
        fun create(): NotifyPermissionProcessEvent {
            return NotifyPermissionProcessEvent()
        }
    }
}
