/*
 * Records the outcome of loading configuration as an event built through a Builder. builder()
 * returns the Builder and chained setters fill its public fields. build() then creates the event
 * through the private constructor, whose init block copies those fields, and calls validate() on
 * it. The load status and its source are both marked TrackRequired, yet both start as null in the
 * Builder.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as TrackField
import annotations.SecondaryAnnotation as TrackRequired

class LoadConfigEvent private constructor(builder: Builder) : BaseEvent<LoadConfigEvent.Builder>(builder) {

    @TrackRequired
    @TrackField(key = "tp_load_status")
    private val configStatus :LoadConfigType?

    @TrackRequired
    @TrackField(key = "tp_config_from")
    private val configFrom:ConfigFrom?

    @TrackField(key = "tp_wait_time")
    private val waitime : Int?

    @TrackRequired
    @TrackField(key = "tp_app_id")
    private var appId: String? = null

    @TrackRequired
    @TrackField(key = "tp_country")
    private var country: String? = null

    @TrackRequired
    @TrackField(key = "tp_mobile_id")
    private var mobileId: String? = null

    @TrackField(key = "tp_range_age")
    private var age: AgeUser? = null

    @TrackRequired
    @TrackField(key = "tp_event_order")
    private var eventOder: Int = 0

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    init {
        // configDone is the Builder's name for the value sent under tp_load_status.
        configStatus = builder.configDone
        configFrom = builder.configFrom
        waitime = builder.waitime
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        this.age = builder.ageUser
        eventOder = builder.eventOder

    }

    class Builder : BaseBuilder<Builder>() {
        var configDone : LoadConfigType? = null
        var configFrom : ConfigFrom? = null


        /**
         * Defaults to -1, so an event built without calling waitingTime() carries -1 rather than a
         * measured time.
         */
        var waitime: Int? = -1
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0


        fun loadConfigStatus(loadStatus:LoadConfigType): Builder {
            this.configDone = loadStatus
            return this
        }



        fun configFrom(from: ConfigFrom): Builder {
            this.configFrom = from
            return this
        }


        /**
         * Calculate and set WAITIME parameter base on given startTime and current time
         * @param startTime long
         * @return Builder
         */

        fun waitingTime(startTime:Long): Builder {
            // Stores the elapsed milliseconds between startTime and now, truncated to Int; a start
            // 250 ms ago yields 250. Unlike LoadApiEvent, startTime cannot be null here.
            this.waitime = (System.currentTimeMillis() - startTime).toInt()
            return this
        }



        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        /**
         * AGE_NONE leaves ageUser unchanged, so it stays null or keeps an earlier value.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE)
                this.ageUser = ageUser
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }


        /**
         * Build LoadConfigEvent object
         * @return LoadConfigEvent
         */

        fun build(): LoadConfigEvent {
            val event = LoadConfigEvent(this)
            event.validate()
            return event
        }
    }
}
