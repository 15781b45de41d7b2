/*
 * Describes a tracking event that extends ProcessEvent and is built without a separate builder.
 * create() returns an empty instance, and chained setters, each returning the same object, fill
 * its fields. No build() or validate() call appears here, and the fields remain changeable through
 * the setters at any time. Four fields share StatusType as their type, and tp_from_ui takes a
 * FromIAP value.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as RequiredField

/**
 * The private constructor makes create() the only entry point. Every field starts as null, except
 * eventOder, which starts at 0.
 */
class IAPAdProcessEvent private constructor() : ProcessEvent() {

    @EventKey(key = "tp_ring_id")
    private var ringId: Int? = null

    /**
     * fromIAP and packType are marked required but start as null; only fromUI() and packType() set
     * them, and both take non-null arguments.
     */
    @RequiredField
    @EventKey(key = "tp_from_ui")
    private var fromIAP: FromIAP? = null

    @EventKey(key = "tp_pack_type")
    @RequiredField
    private var packType: PackType? = null

    @EventKey(key = "tp_buy_status")
    private var buyStatus: StatusType? = null

    @RequiredField
    @EventKey(key = "tp_app_id")
    private var appId: String? = null

    @RequiredField
    @EventKey(key = "tp_country")
    private var country: String? = null

    @RequiredField
    @EventKey(key = "tp_mobile_id")
    private var mobileId: String? = null

    @EventKey(key = "tp_sale_off")
    private var saleOff: StatusType? = null

    @EventKey(key = "tp_register_status")
    private var registerStatus: StatusType? = null

    @EventKey(key = "tp_error_code")
    private var errorCode: Int? = null

    @EventKey(key = "tp_segment_user")
    private var segmentUser: String? = null

    @EventKey(key = "tp_range_age")
    private var age: AgeUser? = null

    @EventKey(key = "tp_ab_test")
    private var abTest: StatusType? = null

    @EventKey(key = "tp_event_order")
    @RequiredField
    private var eventOder = 0


    /**
     * AGE_NONE is ignored, so once an age range is set, this method cannot clear it.
     */
    fun ageUser(ageUser: AgeUser): IAPAdProcessEvent {
        if (ageUser != AgeUser.AGE_NONE) {
            this.age = ageUser
        }
        return this
    }

    fun abTest(abTest: StatusType?): IAPAdProcessEvent {
        this.abTest = abTest
        return this
    }

    fun appId(appId: String): IAPAdProcessEvent {
        this.appId = appId
        return this
    }

    fun buyStatus(buyStatus: StatusType?): IAPAdProcessEvent {
        this.buyStatus = buyStatus
        return this
    }

    fun country(country: String): IAPAdProcessEvent {
        this.country = country
        return this
    }

    /**
     * Null is accepted and clears any error code set earlier.
     */
    fun errorCode(errorCode: Int?): IAPAdProcessEvent {
        this.errorCode = errorCode
        return this
    }

    fun eventOrder(eventOder: Int): IAPAdProcessEvent {
        this.eventOder = eventOder
        return this
    }
    fun fromUI(fromIap: FromIAP): IAPAdProcessEvent {
        this.fromIAP = fromIap
        return this
    }

    /**
     * Sets ringId; the name id() differs from the field, and null is allowed.
     */
    fun id(ringId: Int?): IAPAdProcessEvent {
        this.ringId = ringId
        return this
    }

    fun mobileId(mobileId: String): IAPAdProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun packType(packType: PackType): IAPAdProcessEvent {
        this.packType = packType
        return this
    }

    fun registerStatus(registerStatus: StatusType?): IAPAdProcessEvent {
        this.registerStatus = registerStatus
        return this
    }

    fun saleOff(saleOff: StatusType?): IAPAdProcessEvent {
        this.saleOff = saleOff
        return this
    }

    fun segmentUser(segmentUser: String?): IAPAdProcessEvent {
        this.segmentUser = segmentUser
        return this
    }

    companion object {
        /**
         * Each call returns a new, independent instance, so a partly filled event is never shared
         * between calls.
         */
        fun create(): IAPAdProcessEvent {
            return IAPAdProcessEvent()
        }
    }
}
