/*
 * Builds a permission/consent tracking event. Values are gathered on a nested Builder through
 * chained setters, then copied once into the event's annotated private properties. The constructor
 * is private, so callers start from builder(), set values and call build(), which constructs the
 * event and runs validate() before returning it. Each property carries a tracking key such as
 * tp_status, and some also carry the secondary flag annotation.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as TrackingField
import annotations.SecondaryAnnotation as TrackingFlag

class PermissionCmpEvent private constructor(builder: Builder) : BaseEvent<PermissionCmpEvent.Builder>(builder) {

    class Builder : BaseBuilder<Builder>() {

        var status: StatusType? = null
        /**
         * Held as an Int even though waitingTime accepts a Long; that setter does the conversion.
         */
        var waitime: Int? = null

        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        /**
         * Validation runs before the event is returned, so anything validate() throws propagates
         * out of build() and no event is produced.
         */
        fun build(): PermissionCmpEvent {
            val event = PermissionCmpEvent(this)
            event.validate()
            return event
        }

        fun status(statusType: StatusType): Builder {
            this.status = statusType
            return this
        }

        fun waitingTime(waitime: Long?): Builder {
            // A null Long becomes 0 rather than null, and 1500L becomes 1500; a Long outside the
            // Int range is truncated by toInt().
            this.waitime = waitime?.toInt() ?: 0
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            // AGE_NONE is ignored and the previous value stays, which is null unless an earlier
            // call set one.
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }
    }

    @TrackingField(key = "tp_status")
    @TrackingFlag
    private var status: StatusType? = null

    @TrackingField(key = "tp_wait_time")
    private val waitime: Int?

    @TrackingField(key = "tp_app_id")
    @TrackingFlag
    private var appId: String? = null

    @TrackingField(key = "tp_country")
    @TrackingFlag
    private var country: String? = null

    @TrackingField(key = "tp_mobile_id")
    @TrackingFlag
    private var mobileId: String? = null

    @TrackingField(key = "tp_range_age")
    private var age: AgeUser? = null

    @TrackingField(key = "tp_event_order")
    private var eventOder: Int = 0

    /**
     * Runs after the property initializers, so builder values replace the declared defaults;
     * waitime has no initializer and gets its only value here.
     */
    init {
        this.status = builder.status
        this.waitime = builder.waitime
        this.appId = builder.appId
        this.country = builder.country
        this.mobileId = builder.mobileId
        this.eventOder = builder.eventOder
        this.age = builder.ageUser
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
