/*
 * Builds the tracking event for cancelling an in-app purchase. Callers get a Builder from
 * builder(), chain its setters, and call build(). build() copies the builder's fields into the
 * event and then runs validate() from BaseEvent. Each field carries a tracking key through the
 * annotation imported as TrackingField. Several fields are also marked with the annotation
 * imported as Required, even though they are nullable and the builder starts them at null.
 */
package com.tp.tracking.event

import annotations.SecondaryAnnotation as Required
import annotations.PrimaryAnnotation as TrackingField

class CancelIAPEvent private constructor(builder: Builder) :
    BaseEvent<CancelIAPEvent.Builder>(builder) {

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    @Required
    @TrackingField(key = "tp_app_id")
    private var appId: String?

    @TrackingField(key = "tp_range_age")
    private var age: AgeUser?

    @TrackingField(key = "tp_cancel_status")
    private val cancelStatus: StatusType?

    @Required
    @TrackingField(key = "tp_country")
    private var country: String?

    @TrackingField(key = "tp_pack_type")
    private val packType: String?

    @Required
    @TrackingField(key = "tp_mobile_id")
    private var mobileId: String?

    @Required
    @TrackingField(key = "tp_event_order")
    private var eventOder: Int

    /**
     * Copies every builder value into the event once, at construction. cancelStatus and packType
     * are vals, so this block is the only place they can be set.
     */
    init {
        appId = builder.appId
        cancelStatus = builder.cancel
        packType = builder.packType
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        eventOder = builder.eventOder
    }

    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var cancel: StatusType? = null
        var packType: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        /**
         * Stays 0 when eventOrder() is never called, so a built event always has a number under
         * tp_event_order.
         */
        var eventOder = 0

        /**
         * @param appId must be non-null
         */
        fun appId(appId: String) = apply {
            this.appId = appId
        }

        /**
         * @param cancel must be non-null
         */
        fun cancelIAP(cancel: StatusType) = apply {
            this.cancel = cancel
        }

        /**
         * @param type must be non-null
         */
        fun packTypeIAP(type: String) = apply {
            this.packType = type
        }


        fun country(country: String) = apply {
            this.country = country
        }


        fun eventOrder(eventOder: Int) = apply {
            this.eventOder = eventOder
        }

        fun mobileId(mobileId: String) = apply {
            this.mobileId = mobileId
        }

        fun ageUser(ageUser: AgeUser) = apply {
            // AGE_NONE is ignored rather than stored, so ageUser stays at whatever it held before,
            // which is null unless a real age was set earlier.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
        }

        fun build(): CancelIAPEvent {
            // validate() runs on the finished instance, so any failure it raises comes out of
            // build() itself rather than later.
            return CancelIAPEvent(this).apply { validate() }
        }
    }
}
