package com.tp.tracking.event

import annotations.PrimaryAnnotation as TrackField
import annotations.SecondaryAnnotation as TrackRequired
import okhttp3.HttpUrl

class LoadApiEvent private constructor(
    builder: Builder
) : BaseEvent<LoadApiEvent.Builder>(builder) {

    @TrackRequired
    @TrackField(key = "tp_api_name")
    private val apiName: String?

    @TrackRequired
    @TrackField(key = "tp_server_path")
    private val serverPath: String?

    @TrackRequired
    @TrackField(key = "tp_content_type")
    private var contentType:ContentType = ContentType.DATA_SITE


    @TrackField(key = "tp_api_success")
    private val loadSuccess: StatusType?

    @TrackField(key = "tp_retry")
    private val retry: StatusType?

    @TrackField(key = "tp_wait_time")
    private val waitime: Int?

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

    /**
     * Placed after the property declarations so that their initializers run first and do not
     * overwrite the values copied here.
     */
    init {
        apiName = builder.apiName
        serverPath = builder.serverPath
        waitime = builder.waitime
        loadSuccess = builder.loadSuccess
        retry = builder.retryApi
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        this.age = builder.ageUser
        contentType = builder.contentType

        eventOder = builder.eventOder

    }

    class Builder : BaseBuilder<Builder>() {
        var apiName: String? = null
        var serverPath: String? = null
        var contentType:ContentType = ContentType.DATA_SITE

        var loadSuccess: StatusType? = null
        var retryApi: StatusType? = null
        var waitime: Int? = null
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0


        /**
         * A null argument stays null, true becomes OK and false becomes NOK; for example,
         * loadApiSuccess(false) stores NOK.
         */
        fun loadApiSuccess(success: Boolean?): Builder {
            this.loadSuccess = success?.let { if (success) StatusType.OK else StatusType.NOK }
            return this
        }


        /**
         * Calculate and set waitime parameter base on given value and current time
         * @param startTime long
         * @return Builder
         */
        fun waitingTime(startTime: Long?): Builder {
            // Stores the elapsed milliseconds from startTime to now, truncated to Int. A start
            // 1500 ms ago gives 1500, and a null start leaves waitime null.
            this.waitime = startTime?.let { (System.currentTimeMillis() - it).toInt() }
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
         * AGE_NONE is ignored, so ageUser stays null or keeps the value from an earlier call.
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

        fun contentType(contentType: ContentType): Builder {
            this.contentType = contentType
            return this
        }


        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder
            return this
        }



        fun retryApi(retryApi: StatusType?): Builder {
            this.retryApi = retryApi
            return this
        }

        /**
         * Set the server path with any "www." removed
         * @param path String
         * @return Builder
         */
        fun serverPath(path: String): Builder {
            this.serverPath = path.replace("www.", "")
            return this
        }

        /**
         * Extract API base info from a HttpUrl object
         * @param url HttpUrl
         * @return Builder
         */
        fun apiName(url: HttpUrl): Builder {
            val pathSegments = url.pathSegments
            apiName = if (pathSegments.isEmpty()) {
                "none"
            } else {
                // The checks run in order and the first match wins. The first three compare whole
                // path segments, so a segment must equal the word exactly. The next two search the
                // full URL text, so "ringtones?cat" matches only when the query starts with cat
                // directly after "ringtones".
                if (pathSegments.contains("ringstorage")) {
                    "downloadfile"
                } else if (pathSegments.contains("country")) {
                    "ipinfo"
                } else if (pathSegments.contains("countrycode")) {
                    "tpcountry"
                } else if (url.toString().contains("ringtones?cat")) {
                    "ringofcategory"
                } else if (url.toString().contains("ringtones?q")) {
                    "search"
                } else {
                    // Otherwise the label is the last segment, or the second-to-last when any
                    // segment equals download or defaultrings. For [a, b, c] that gives c, and for
                    // [a, download, c] it gives download (index 3 - 2 = 1). coerceAtLeast(0) turns
                    // index -1 into 0 for [download].
                    if (url.toString().contains("collection?tag") || url.toString().contains("collection?id")) {
                        "ringofcollection"
                    } else pathSegments[(pathSegments.size - (if (!pathSegments.contains("download") && !pathSegments.contains(
                            "defaultrings"
                        )
                    ) 1
                    else 2)).coerceAtLeast(0)]
                }
            }
            return this
        }

        /**
         * Build LoadApiEvent object
         * @return LoadApiEvent
         */
        fun build(): LoadApiEvent {
            // Makes a new event from the Builder's current values on each call, then validates it.
            val event = LoadApiEvent(this)
            event.validate()
            return event
        }
    }
}
