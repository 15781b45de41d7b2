/*
 * Builds a tracking event about how the home page was displayed. It records two HomepageDisplay
 * values, an optional retry flag, and the usual app, country, device, age and order fields. Values
 * go into a Builder, and build() creates the event through the private constructor. Its init
 * copies them over, and then validate() from BaseEvent runs.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as RequiredField

class HomepageEvent private constructor(builder: Builder) : BaseEvent<HomepageEvent.Builder>(builder) {
    /**
     * configStatus receives the builder's fistDisplay and configFrom receives secondDisplay. To
     * trace tp_first_display back to its setter, follow firstDisplay(); for tp_second_display,
     * follow secondDisplay().
     */
    @EventKey(key = "tp_first_display")
    @RequiredField
    private val configStatus: HomepageDisplay?

    @EventKey(key = "tp_second_display")
    @RequiredField
    private val configFrom: HomepageDisplay?

    @EventKey(key = "tp_is_retry_default")
    private val retry: RetryHomepageType?

    @EventKey(key = "tp_app_id")
    @RequiredField
    private var appId: String? = null

    @EventKey(key = "tp_country")
    @RequiredField
    private var country: String? = null

    @EventKey(key = "tp_mobile_id")
    @RequiredField
    private var mobileId: String? = null

    @EventKey(key = "tp_range_age")
    private var age: AgeUser? = null

    @EventKey(key = "tp_event_order")
    @RequiredField
    private var eventOder = 0

    /**
     * The three vals without initializers must all be assigned here, before the vars that follow.
     */
    init {
        configStatus = builder.fistDisplay
        configFrom = builder.secondDisplay
        retry = builder.retry
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        eventOder = builder.eventOder
    }

    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        /**
         * Filled by firstDisplay(); the property name fistDisplay is used as written, and it is
         * what init reads.
         */
        var fistDisplay: HomepageDisplay? = null

        var secondDisplay: HomepageDisplay? = null

        /**
         * Optional in the event. retryDefault() accepts only a non-null value, so clearing it
         * requires assigning the property directly.
         */
        var retry: RetryHomepageType? = null



        /**
         * AGE_NONE does not overwrite ageUser, so the age key stays null unless a real range is
         * given.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        fun build(): HomepageEvent {
            val keytakenEvent = HomepageEvent(this)
            keytakenEvent.validate()
            return keytakenEvent
        }

        fun appId(appId: String): Builder {
            this.appId = appId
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
         * Accepts null, unlike appId() or country(), which leaves a required display field empty.
         */
        fun firstDisplay(fistDisplay: HomepageDisplay?): Builder {
            this.fistDisplay = fistDisplay
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }


        fun retryDefault(retryType: RetryHomepageType): Builder {
            this.retry = retryType
            return this
        }


        fun secondDisplay(secondDisplay: HomepageDisplay?): Builder {
            this.secondDisplay = secondDisplay
            return this
        }


    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

}
