package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as Optional

/**
 * Builds an immutable app-open event in which every field carries an EventKey string, and appId,
 * country, mobileId and event order are also tagged Optional. Callers chain setters on a Builder
 * from builder() and then call build. build passes the builder to the private constructor, which
 * copies each value once, and then calls validate. Open time is taken as a finished number, while
 * wait time is measured from a start timestamp at the moment waitingTime is called.
 */
class OpenAppEvent private constructor(builder: Builder) : BaseEvent<OpenAppEvent.Builder>(builder) {

    @EventKey(key = "tp_open_time")
    private val openTime: Int? = builder.openTime

    @EventKey(key = "tp_wait_time")
    private val waitime: Int? = builder.waitime

    @EventKey(key = "tp_app_id")
    @Optional
    private var appId: String? = builder.appId

    @EventKey(key = "tp_load_home_done")
    private val loadHomeDone: StatusType? = builder.loadHomeDone

    @EventKey(key = "tp_country")
    @Optional
    private var country: String? = builder.country

    @EventKey(key = "tp_range_age")
    private var age: AgeUser? = builder.ageUser

    @EventKey(key = "tp_mobile_id")
    @Optional
    private var mobileId: String? = builder.mobileId

    @EventKey(key = "tp_event_order")
    @Optional
    private var eventOder: Int = builder.eventOder

    class Builder : BaseBuilder<Builder>() {

        var openTime: Int? = null
        var waitime: Int? = null
        var loadHomeDone: StatusType? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        /**
         * AGE_NONE is skipped, so any earlier age or the null default stays; setting the public
         * var directly skips this check.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE)
                this.ageUser = ageUser

            return this
        }

        // Elapsed milliseconds since the given start timestamp
        fun waitingTime(l: Long?): Builder {
            // Example: a start of now minus 800 stores 800; the clock is read here, not at build,
            // and a null start keeps waitime null.
            waitime = l?.let { (System.currentTimeMillis() - l).toInt() }

            return this
        }

        /**
         * Stored as given; unlike waitingTime no clock is read, so the caller supplies the final
         * number.
         */
        fun openTime(i: Int): Builder {
            openTime = i

            return this
        }

        fun loadHomeDone(homeDone: StatusType): Builder {
            loadHomeDone = homeDone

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


        /**
         * Only way to get an instance; validate runs on the new event before it is returned.
         */
        fun build(): OpenAppEvent {
            val event = OpenAppEvent(this)

            event.validate()

            return event
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder

            return this
        }
    }

    companion object {

        fun builder(): Builder {
            return Builder()
        }
    }
}
