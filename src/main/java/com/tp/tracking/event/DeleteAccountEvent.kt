/*
 * Builds the tracking event for an account deletion. A Builder from builder() collects the status,
 * the VIP status, the app, country and mobile ids, and the event order. build() copies all of them
 * into the event and then runs validate(). Every field is marked with the annotation imported as
 * Required. Apart from the event order, each one starts as null in the builder unless its setter
 * is called.
 */
package com.tp.tracking.event

import annotations.SecondaryAnnotation as Required
import annotations.PrimaryAnnotation as TrackingField

class DeleteAccountEvent private constructor(builder: Builder) :
    BaseEvent<DeleteAccountEvent.Builder>(builder) {

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    @Required
    @TrackingField(key = "tp_status")
    private var status: StatusType?

    @Required
    @TrackingField(key = "tp_account_vip")
    private var accountVip: StatusType?

    @Required
    @TrackingField(key = "tp_app_id")
    private var appId: String?

    @Required
    @TrackingField(key = "tp_country")
    private var country: String?

    @Required
    @TrackingField(key = "tp_mobile_id")
    private var mobileId: String?

    @Required
    @TrackingField(key = "tp_event_order")
    private var eventOder: Int

    /**
     * Values are copied one by one at construction, so changing the Builder after build() does not
     * alter an event that already exists.
     */
    init {
        status = builder.status
        accountVip = builder.accountVip
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        eventOder = builder.eventOder
    }

    class Builder : BaseBuilder<Builder>() {
        var status: StatusType? = null
        var mobileId: String? = null
        var accountVip: StatusType? = null
        var appId: String? = null
        var country: String? = null
        /**
         * The builder default is 0, which is what the event reports under tp_event_order when
         * eventOrder() is skipped.
         */
        var eventOder = 0

        /**
         * @param statusType must be non-null
         */
        fun status(statusType: StatusType) = apply {
            this.status = statusType
        }

        fun mobileId(mobileId: String) = apply {
            this.mobileId = mobileId
        }

        fun accountVip(accountVip: StatusType) = apply {
            this.accountVip = accountVip
        }

        fun appId(appId: String) = apply {
            this.appId = appId
        }

        fun country(country: String) = apply {
            this.country = country
        }

        fun eventOrder(eventOder: Int) = apply {
            this.eventOder = eventOder
        }

        fun build(): DeleteAccountEvent {
            // validate() is applied to the constructed event before it is returned, so callers
            // never receive an instance that skipped it.
            return DeleteAccountEvent(this).apply {
                validate()
            }
        }
    }
}
