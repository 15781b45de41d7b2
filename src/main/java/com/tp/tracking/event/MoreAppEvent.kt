/*
 * Builds an immutable event about the more-apps display, with each field tagged by an EventKey
 * string and most also tagged Optional. Callers take a Builder from builder(), chain setters into
 * its public vars and finish with build. build passes the builder to the private constructor,
 * which copies every value into the event once, and then calls validate. Fields left unset stay
 * null, and event order stays 0.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as Optional

class MoreAppEvent private constructor(builder: Builder) : BaseEvent<MoreAppEvent.Builder>(builder) {

    @EventKey(key = "tp_display")
    @Optional
    private var display: String? = builder.display

    @EventKey(key = "tp_show")
    @Optional
    private var show: StatusType? = builder.show

    @EventKey(key = "tp_click_app")
    private var clickApp: String? = builder.clickApp

    @EventKey(key = "tp_app_id")
    @Optional
    private var appId: String? = builder.appId

    @EventKey(key = "tp_country")
    @Optional
    private var country: String? = builder.country

    @EventKey(key = "tp_mobile_id")
    @Optional
    private var mobileId: String? = builder.mobileId

    @EventKey(key = "tp_event_order")
    private var eventOder: Int = builder.eventOder

    @EventKey(key = "tp_range_age")
    private var age: AgeUser? = builder.ageUser

    class Builder : BaseBuilder<Builder>() {
        var display: String? = null
        var show: StatusType? = null
        var clickApp: String? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        /**
         * AGE_NONE is dropped, so it never overwrites an age set earlier, and a fresh builder
         * keeps null; assigning the public ageUser var directly skips this filter.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE)
                this.ageUser = ageUser

            return this
        }


        fun display(display: String): Builder {
            this.display = display

            return this
        }

        /**
         * Unlike the other setters it takes a nullable value, so passing null clears a show status
         * set earlier.
         */
        fun show(show: StatusType?): Builder {
            this.show = show

            return this
        }

        fun clickApp(clickApp: String): Builder {
            this.clickApp = clickApp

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

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder

            return this
        }

        /**
         * Only way to get an instance; validate runs on the new event before it is returned.
         */
        fun build(): MoreAppEvent {
            val event = MoreAppEvent(this)

            event.validate()

            return event
        }
    }

    companion object {

        fun builder(): Builder {
            return Builder()
        }
    }
}
