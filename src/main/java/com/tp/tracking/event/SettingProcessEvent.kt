/*
 * Holds the fields of one ring-setting tracking event, filled through chained setters that store a
 * value and return the same instance; create() is the only way to get an instance because the
 * constructor is private. Each field carries an EventParam key and some carry Required.
 * validateRing checks two of the stored fields with Validators, so it depends on homeType() and
 * id() having been called first.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventParam
import annotations.SecondaryAnnotation as Required
import validator.Validators

class SettingProcessEvent private constructor() : ProcessEvent() {
    @EventParam(key = "tp_range_age")
    private var age: AgeUser? = null

    @EventParam(key = "tp_app_id")
    @Required
    private var appId: String? = null

    /**
     * Non-null here, starting at DATA_SITE, and contentType() accepts only non-null values.
     */
    @EventParam(key = "tp_content_type")
    @Required
    private var contentType: ContentType = ContentType.DATA_SITE

    @EventParam(key = "tp_country")
    @Required
    private var country: String? = null

    @EventParam(key = "tp_data_type")
    private var dataType: String? = null

    @EventParam(key = "tp_event_order")
    @Required
    private var eventOder = 0

    @EventParam(key = "tp_from_ui")
    private var fromUI: UIType? = null

    @EventParam(key = "tp_hashcode")
    private var hashcode: Int? = null

    @EventParam(key = "tp_home_type")
    private var homeType: String? = null

    @EventParam(key = "tp_mobile_id")
    @Required
    private var mobileId: String? = null

    /**
     * Set through id(), not a setter named after the field; null until then.
     */
    @EventParam(key = "tp_ring_id")
    @Required
    private var ringId: Int? = null

    @EventParam(key = "tp_set_state")
    private var setState: SettingStateType? = null

    @EventParam(key = "tp_set_type")
    private var setType: SetRingType? = null

    /**
     * Non-null and starting at NOK, so an event never reports a null VIP status.
     */
    @EventParam(key = "tp_isVip")
    private var isVip: StatusType = StatusType.NOK

    fun ageUser(ageUser: AgeUser): SettingProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) this.age = ageUser
        return this
    }

    // Both the home type and the ring id have to pass their validators
    fun validateRing(): Boolean {
        // homeType!! runs first and throws NullPointerException when homeType is null; if the home
        // type check returns false the && stops there, so ringId!! is reached only after that
        // check passes.
        return Validators.homeTypeValidator().isValid(
            homeType!!
        ) && Validators.ringIdValidator().isValid(ringId!!)
    }

    fun appId(appId: String): SettingProcessEvent {
        this.appId = appId
        return this
    }

    fun contentType(contentType: ContentType): SettingProcessEvent {
        this.contentType = contentType
        return this
    }

    fun country(country: String): SettingProcessEvent {
        this.country = country
        return this
    }

    /**
     * dataType, fromUI and hashcode accept null and can clear their fields; the other setters take
     * non-null arguments.
     */
    fun dataType(dataType: String?): SettingProcessEvent {
        this.dataType = dataType
        return this
    }

    fun eventOrder(eventOder: Int): SettingProcessEvent {
        this.eventOder = eventOder
        return this
    }

    fun fromUI(fromUI: UIType?): SettingProcessEvent {
        this.fromUI = fromUI
        return this
    }

    fun hashcode(hashcode: Int?): SettingProcessEvent {
        this.hashcode = hashcode
        return this
    }

    fun homeType(homeType: String): SettingProcessEvent {
        this.homeType = homeType
        return this
    }

    fun id(ringId: Int): SettingProcessEvent {
        this.ringId = ringId
        return this
    }

    fun isVip(isVip: StatusType): SettingProcessEvent {
        this.isVip = isVip
        return this
    }

    fun mobileId(mobileId: String): SettingProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun setType(setType: SetRingType): SettingProcessEvent {
        this.setType = setType
        return this
    }

    fun settingState(settingStateType: SettingStateType): SettingProcessEvent {
        setState = settingStateType
        return this
    }

    companion object {
        fun create(): SettingProcessEvent {
            return SettingProcessEvent()
        }
    }
}
