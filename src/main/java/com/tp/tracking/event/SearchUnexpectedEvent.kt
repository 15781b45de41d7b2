/*
 * Describes a search tracking event built in two steps: a Builder collects values through chained
 * setters, then build() passes itself to the private constructor, whose init block copies every
 * builder field onto the event, and finally calls validate() before returning it. Later changes to
 * the Builder therefore do not reach an event that is already built.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventParam
import annotations.SecondaryAnnotation as Required

class SearchUnexpectedEvent private constructor(builder: Builder) :
    BaseEvent<SearchUnexpectedEvent.Builder>(
        builder
    ) {

    @Required
    @EventParam(key = "tp_country")
    private var country: String?

    @Required
    @EventParam(key = "tp_app_id")
    private var appId: String?

    @Required
    @EventParam(key = "tp_mobile_id")
    private var mobileId: String?

    @Required
    @EventParam(key = "tp_event_order")
    private var eventOder: Int

    /**
     * keyword and searchType are val, so the init block is their only assignment and they cannot
     * change after construction.
     */
    @Required
    @EventParam(key = "tp_keyword")
    private val keyword: String?

    @Required
    @EventParam(key = "tp_search_type")
    private val searchType: SearchType?

    @Required
    @EventParam(key = "tp_content_type")
    private var contentType: ContentType = ContentType.DATA_SITE

    @EventParam(key = "tp_range_age")
    private var age: AgeUser?

    init {
        keyword = builder.keyword
        searchType = builder.searchType
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        // Overwrites the DATA_SITE initializer on the property, so the event's content type always
        // comes from the builder, whose own default is also DATA_SITE.
        contentType = builder.contentType
        eventOder = builder.eventOder
    }

    class Builder : BaseBuilder<Builder>() {
        var keyword: String? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        /**
         * These vars are public, so code that assigns ageUser directly skips the AGE_NONE check in
         * ageUser().
         */
        var ageUser: AgeUser? = null
        var searchType: SearchType? = null
        var contentType: ContentType = ContentType.DATA_SITE
        var eventOder: Int = 0

        fun keyword(keyword: String): Builder {
            this.keyword = keyword
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun searchType(searchType: SearchType): Builder {
            this.searchType = searchType
            return this
        }

        fun contentType(contentType: ContentType): Builder {
            this.contentType = contentType
            return this
        }

        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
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

        fun build(): SearchUnexpectedEvent {
            val event = SearchUnexpectedEvent(this)
            // validate() runs on the finished event, after init has copied the builder values.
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
