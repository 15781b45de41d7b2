/*
 * Builds a tracking event for moving to a screen. It records the target screenName and,
 * optionally, the screens a search or ring request came from, plus group labels and device and app
 * identity. A Builder collects the values, build() constructs the event, init copies each builder
 * property into its field, and validate() from BaseEvent runs before the event is returned. Only
 * the Builder path creates instances because the constructor is private.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as RequiredField

class GoToScreenEvent private constructor(builder: Builder) : BaseEvent<GoToScreenEvent.Builder>(builder) {
    /**
     * Unlike the other fields, groupCategory and groupCollection are public vars, so they can
     * still be changed after build() and after validate() has run.
     */
    @EventKey(key = "tp_group_category")
    var groupCategory: String? = null

    @EventKey(key = "tp_group_collection")
    var groupCollection: String? = null

    @EventKey(key = "tp_app_id")
    @RequiredField
    private var appId: String? = null

    @EventKey(key = "tp_country")
    @RequiredField
    private var country: String? = null

    @EventKey(key = "tp_mobile_id")
    @RequiredField
    private var mobileId: String? = null

    /**
     * Carries no required-field annotation; it stays null when the builder received only AGE_NONE
     * or no age at all.
     */
    @EventKey(key = "tp_range_age")
    private var age: AgeUser? = null

    @EventKey(key = "tp_event_order")
    @RequiredField
    private var eventOder = 0

    /**
     * Marked required, yet the builder default is null, so the value stays null unless
     * screenName() is called before build().
     */
    @EventKey(key = "tp_screen_name")
    @RequiredField
    private var screenName: ScreenName? = null

    /**
     * searchFrom and requestFrom are optional; their builder setters accept null, which clears an
     * earlier value.
     */
    @EventKey(key = "tp_search_from")
    private var searchFrom: ScreenName? = null

    @EventKey(key = "tp_request_ring_from")
    private var requestFrom: ScreenName? = null

    /**
     * Copies every builder property in a single pass, so later changes to the builder do not
     * affect an event that is already built.
     */
    init {
        groupCategory = builder.groupCategory
        groupCollection = builder.groupCollection
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        screenName = builder.screenName
        searchFrom = builder.searchFrom
        requestFrom =builder.requestFrom
        age = builder.ageUser
        eventOder = builder.eventOder
    }

    class Builder : BaseBuilder<Builder>() {

        var groupCategory: String? = null

        var groupCollection: String? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        var screenName: ScreenName? = null
        var searchFrom: ScreenName? = null
        var requestFrom: ScreenName? = null


        /**
         * AGE_NONE is skipped, keeping the earlier value. Setting the public ageUser property
         * directly bypasses this check.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        /**
         * The event is validated only after its fields are copied from this builder.
         */
        fun build(): GoToScreenEvent {
            val keytakenEvent = GoToScreenEvent(this)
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

        fun groupCategory(groupCategory: String?): Builder {
            this.groupCategory = groupCategory
            return this
        }

        fun groupCollection(groupCollection: String?): Builder {
            this.groupCollection = groupCollection
            return this
        }

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        fun requestFrom(requestFrom: ScreenName?): Builder {
            this.requestFrom = requestFrom
            return this
        }

        fun screenName(screenName: ScreenName): Builder {
            this.screenName = screenName
            return this
        }

        fun searchFrom(searchFrom: ScreenName?): Builder {
            this.searchFrom = searchFrom
            return this
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

}
