/*
 * Gathers the fields of one search tracking event through chained setters that store a value and
 * return the same instance, with create() as the only way to get one because the constructor is
 * private. Each field carries an EventParam key and most carry Required. Every setter here takes a
 * non-null argument, so once set a field cannot be cleared back to null.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventParam
import annotations.SecondaryAnnotation as Required

class SearchProcessEvent private constructor() : ProcessEvent() {
    @EventParam(key = "tp_range_age")
    private var age: AgeUser? = null

    @EventParam(key = "tp_app_id")
    @Required
    private var appId: String? = null

    @EventParam(key = "tp_content_type")
    @Required
    private var contentType: ContentType? = ContentType.DATA_SITE

    @EventParam(key = "tp_country")
    @Required
    private var country: String? = null

    @EventParam(key = "tp_event_order")
    @Required
    private var eventOder = 0

    @EventParam(key = "tp_keyword")
    @Required
    private var keyword: String? = null

    @EventParam(key = "tp_mobile_id")
    @Required
    private var mobileId: String? = null

    /**
     * Starts as KEYWORD, as searchType does; with contentType's DATA_SITE and eventOder's 0, that
     * leaves appId, country, keyword, mobileId and size as the Required fields still null until
     * their setters run.
     */
    @EventParam(key = "tp_search_from")
    @Required
    private var searchFrom: SearchFrom? = SearchFrom.KEYWORD

    @EventParam(key = "tp_search_exactly")
    private var searchExactly: StatusType? = null

    @EventParam(key = "tp_search_type")
    @Required
    private var searchType: SearchType? = SearchType.KEYWORD

    @EventParam(key = "tp_size")
    @Required
    private var size: Int? = null

    /**
     * Starts at 0 rather than null, so an event built without waitingTime() still has a
     * tp_search_time value of 0.
     */
    @EventParam(key = "tp_search_time")
    private var waitingTime: Int? = 0

    fun ageUser(ageUser: AgeUser): SearchProcessEvent {
        // AGE_NONE leaves the field unchanged, which is null on a new event.
        if (ageUser != AgeUser.AGE_NONE) this.age = ageUser
        return this
    }

    fun appId(appId: String): SearchProcessEvent {
        this.appId = appId
        return this
    }

    fun contentType(contentType: ContentType): SearchProcessEvent {
        this.contentType = contentType
        return this
    }

    fun country(country: String): SearchProcessEvent {
        this.country = country
        return this
    }

    fun eventOrder(eventOder: Int): SearchProcessEvent {
        this.eventOder = eventOder
        return this
    }

    fun keyword(keyword: String): SearchProcessEvent {
        this.keyword = keyword
        return this
    }

    fun mobileId(mobileId: String): SearchProcessEvent {
        this.mobileId = mobileId
        return this
    }

    fun searchExactly(status: StatusType): SearchProcessEvent {
        searchExactly = status
        return this
    }

    fun searchFrom(searchFrom: SearchFrom): SearchProcessEvent {
        this.searchFrom = searchFrom
        return this
    }

    fun searchType(searchType: SearchType): SearchProcessEvent {
        this.searchType = searchType
        return this
    }

    fun size(size: Int): SearchProcessEvent {
        this.size = size
        return this
    }

    fun waitingTime(waitingTime: Int): SearchProcessEvent {
        this.waitingTime = waitingTime
        return this
    }

    companion object {
        fun create(): SearchProcessEvent {
            return SearchProcessEvent()
        }
    }
}
