/*
 * Builds a ring request tracking event. A nested Builder gathers values through chained setters.
 * build() constructs the event through the private constructor and validates it, and init copies
 * the builder's values into the annotated properties; builder() is the entry point.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as TrackingField
import annotations.SecondaryAnnotation as TrackingFlag

class RequestRingEvent private constructor(builder: Builder) : BaseEvent<RequestRingEvent.Builder>(builder) {

    companion object {
        fun builder() = Builder()
    }

    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var fromUI: String? = null
        /**
         * A non-null Int defaulting to -1, so the status stays -1 unless statusRequest() is
         * called.
         */
        var status: Int = -1
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        fun build(): RequestRingEvent {
            val event = RequestRingEvent(this)
            // Any exception from validate() leaves build() without returning an event.
            event.validate()
            return event
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun fromUI(fromUI: String): Builder {
            this.fromUI = fromUI
            return this
        }

        fun statusRequest(status: Int): Builder {
            this.status = status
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
            // AGE_NONE is ignored, leaving ageUser null unless an earlier call set it.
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

    @TrackingField(key = "tp_app_id")
    @TrackingFlag
    private var appId: String? = null

    @TrackingField(key = "tp_from_ui")
    private var fromUI: String? = null

    /**
     * Stored under tp_status and filled from the builder's status field despite the different
     * name.
     */
    @TrackingField(key = "tp_status")
    private var statusRequest: Int = -1

    @TrackingField(key = "tp_country")
    @TrackingFlag
    private var country: String? = null

    @TrackingField(key = "tp_mobile_id")
    @TrackingFlag
    private var mobileId: String? = null

    @TrackingField(key = "tp_range_age")
    private var age: AgeUser? = null

    @TrackingField(key = "tp_event_order")
    @TrackingFlag
    private var eventOder: Int = 0

    /**
     * Runs after the property initializers, so these builder values replace the defaults declared
     * above.
     */
    init {
        this.appId = builder.appId
        this.fromUI = builder.fromUI
        this.statusRequest = builder.status
        this.country = builder.country
        this.mobileId = builder.mobileId
        this.age = builder.ageUser
        this.eventOder = builder.eventOder
    }
}
