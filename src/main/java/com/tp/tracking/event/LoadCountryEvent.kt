/*
 * Builds an immutable load event in which each field carries an EventKey string, and appId,
 * mobileId and event order are also tagged Optional. Callers get a Builder from builder(), chain
 * setters that fill its public vars, then call build. build hands the builder to the private
 * constructor, where each field copies its value once, and then runs validate. Changing the
 * builder after build leaves that event untouched.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as Optional

class LoadCountryEvent private constructor(builder: Builder) : BaseEvent<LoadCountryEvent.Builder>(builder) {

    @EventKey(key = "tp_wait_time")
    private val waitime: Int? = builder.waitime

    @EventKey(key = "tp_app_id")
    @Optional
    private var appId: String? = builder.appId

    @EventKey(key = "tp_load_status")
    private val loadStatus: StatusType? = builder.loadStatus

    @EventKey(key = "tp_load_type")
    private val countryType: COUNTRY_TYPE? = builder.loadType

    @EventKey(key = "tp_mobile_id")
    @Optional
    private var mobileId: String? = builder.mobileId

    @EventKey(key = "tp_event_order")
    @Optional
    private var eventOder: Int = builder.eventOder

    class Builder : BaseBuilder<Builder>() {

        var waitime: Int? = null
        var loadStatus: StatusType? = null
        var loadType: COUNTRY_TYPE? = null
        var appId: String? = null
        var mobileId: String? = null
        var eventOder: Int = 0

        // Elapsed milliseconds since the given start timestamp
        fun waitingTime(l: Long?): Builder {
            // Example: a start of now minus 2500 gives 2500, and a null start leaves waitime null
            // rather than zero.
            waitime = l?.let { (System.currentTimeMillis() - l).toInt() }

            return this
        }


        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun loadStatus(loadStatus: StatusType): Builder {
            this.loadStatus = loadStatus
            return this
        }


        fun countryType(countryType: COUNTRY_TYPE): Builder {
            loadType = countryType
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
         * Only way to get an instance, since the constructor is private; validate runs on the new
         * event before it is returned.
         */
        fun build(): LoadCountryEvent {
            val event = LoadCountryEvent(this)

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
