/*
 * Describes one ad-load attempt as an event assembled through a Builder. Callers get a Builder
 * from builder() and set values with chained methods that each return the same Builder. They then
 * call build(), which runs the private constructor and calls validate() on the new event before
 * returning it. The constructor's init block copies every Builder field into the event's annotated
 * fields. Builder defaults therefore become the event's values for anything never set, even where
 * they differ from the defaults written on the event's own fields.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as TrackField
import annotations.SecondaryAnnotation as TrackRequired

class LoadAdsEvent private constructor(builder: Builder) : BaseEvent<LoadAdsEvent.Builder>(builder) {
    @TrackRequired
    @TrackField(key = "tp_ads_unit_id")
    private val adsUnit: String?

    @TrackRequired
    @TrackField(key = "tp_ads_type")
    private val adType: AdsType

    @TrackRequired
    @TrackField(key = "tp_content_type")
    private val contentType: ContentType

    @TrackRequired
    @TrackField(key = "tp_status")
    private var status: StatusType? = null

    @TrackField(key = "tp_retry_count")
    private var retryCount: Int? = 0

    @TrackField(key = "tp_wait_time")
    private var waitTime: Long? = null

    @TrackField(key = "tp_ads_position")
    private var adsPosition: String? = null

    @TrackField(key = "tp_time_load_native")
    private var timeLoadNative: Int? = null

    @TrackField(key = "tp_order_load_native")
    private var orderLoadNative: Int? = null

    @TrackField(key = "tp_request_ads")
    private var requestAds: StatusType? = null

    @TrackRequired
    @TrackField(key = "tp_app_id")
    private var appId: String? = null

    @TrackRequired
    @TrackField(key = "tp_mobile_id")
    private var mobileId: String? = null

    @TrackRequired
    @TrackField(key = "tp_country")
    private var country: String? = null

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

    /**
     * Property initializers and this init block run in textual order, so the block must stay below
     * the declarations. If it were moved above them, initializers such as = null or = 0 would
     * overwrite the values copied from the Builder.
     */
    init {
        adsUnit = builder.adsUnit
        contentType = builder.contentType
        adType = builder.adType
        status = builder.status

        retryCount = builder.retryCount
        adsPosition = builder.adsPosition
        // The Builder's waitTime defaults to 0, so the event carries 0 here, not the null declared
        // on the field, unless waiTime(null) is called.
        waitTime = builder.waitTime
        timeLoadNative = builder.timeLoadNative
        orderLoadNative = builder.orderLoadNative
        // requestAd defaults to StatusType.NULL in the Builder and its setter takes only a
        // non-null value, so this field is never null after construction.
        requestAds = builder.requestAd
        appId = builder.appId
        mobileId = builder.mobileId
        country = builder.country
        age = builder.ageUser
        eventOder = builder.eventOder
    }

    /**
     * Its public mutable fields hold values until build() and can also be assigned directly
     * instead of through the setters. contentType defaults to ADS and adType to BANNER, while
     * adsUnit, status and the identity fields start null.
     */
    class Builder : BaseBuilder<Builder>() {
        var adsUnit: String? = null
        var contentType: ContentType = ContentType.ADS
        var adType: AdsType  = AdsType.BANNER
        var status: StatusType? = null
        var retryCount: Int? = 0
        var waitTime: Long? = 0
        var adsPosition: String? = null
        var timeLoadNative: Int? = 0
        var orderLoadNative: Int? = 0
        var requestAd: StatusType = StatusType.NULL

        var appId: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var country: String? = null
        var eventOder: Int = 0


        fun status(statusType: StatusType):Builder {
            this.status = statusType
            return this

        }

        fun retryCount(retryCount: Int?):Builder {
            this.retryCount = retryCount
            return this

        }

        /**
         * Named waiTime rather than waitTime; it stores the given value as is, with no
         * elapsed-time calculation.
         */
        fun waiTime(waitTime: Long?):Builder {
            this.waitTime = waitTime
            return this

        }

        fun contentType(contentType: ContentType):Builder {
            this.contentType = contentType
            return this

        }



        fun adsPosition(adsPosition: String?):Builder {
            this.adsPosition = adsPosition
            return this

        }

        fun timeLoadNative(timeLoadNative: Int?):Builder {
            this.timeLoadNative = timeLoadNative
            return this

        }

        fun orderLoadNative(orderLoadNative: Int?):Builder {
            this.orderLoadNative = orderLoadNative
            return this

        }

        fun requestAd(requestAd: StatusType):Builder {
            this.requestAd = requestAd
            return this

        }



        fun appId(appId: String):Builder {
            this.appId = appId
            return this

        }

        fun mobileId(mobileId: String):Builder {
            this.mobileId = mobileId
            return this

        }

        /**
         * A null argument is not AGE_NONE, so it is stored and clears an earlier age. Only
         * AGE_NONE leaves the current value in place.
         */
        fun ageUser(ageUser: AgeUser?): Builder {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this

        }

        fun country(country: String):Builder {
            this.country = country
            return this

        }

        fun eventOrder(eventOder: Int):Builder {
            this.eventOder = eventOder
            return this

        }

        fun adsType(adsType: AdsType):Builder {
            this.adType = adsType
            return this

        }

        fun adsUnit(adsUnit: String):Builder {
            this.adsUnit = adsUnit
            return this

        }

        /**
         * Creates a new event on each call, so one Builder can produce several events from its
         * current values; validate() runs before the event is returned.
         */
        fun build(): LoadAdsEvent {
            val event = LoadAdsEvent(this)
            event.validate()
            return event
        }


    }
}
