package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as RequiredField
import okhttp3.HttpUrl

/**
 * The constructor is private, so Builder.build() is the only way to get an instance, and each
 * instance passes through validate() before it is returned.
 */
class FailTokenApiEvent private constructor(builder: Builder) : BaseEvent<FailTokenApiEvent.Builder>(builder) {
    @EventKey(key = "tp_api_name")
    @RequiredField
    private val apiName: String?

    @EventKey(key = "tp_server_path")
    @RequiredField
    private val serverPath: String?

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

    /**
     * The builder fills this field through eventOrder(); the name eventOder is used as written in
     * both the event and the builder.
     */
    @EventKey(key = "tp_event_order")
    @RequiredField
    private var eventOder = 0

    @EventKey(key = "tp_content_type")
    @RequiredField
    private var contentType = ContentType.DATA_SITE

    /**
     * Runs after the property initializers, so builder values replace the declared defaults,
     * including the contentType default of DATA_SITE.
     */
    init {
        apiName = builder.apiName
        serverPath = builder.serverPath
        appId = builder.appId
        country = builder.country
        mobileId = builder.mobileId
        age = builder.ageUser
        contentType = builder.contentType
        eventOder = builder.eventOder
    }

    class Builder : BaseBuilder<Builder>() {
        var appId: String? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0
        var contentType = ContentType.DATA_SITE

        var apiName: String? = null
        var serverPath: String? = null

        /**
         * AGE_NONE is ignored and leaves ageUser at its earlier value, null by default. Assigning
         * the public property directly skips this filter.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE) {
                this.ageUser = ageUser
            }
            return this
        }

        /**
         * The checks run in order and the first match wins. Path-segment tests come before
         * full-URL substring tests, so a URL with a "country" segment gets "ipinfo" even if its
         * query would match a later test.
         */
        fun apiName(url:HttpUrl): Builder {
            val pathSegmentsList = url.pathSegments
            apiName =
                if (pathSegmentsList.isEmpty()){
                    "none"
                }
                else if (pathSegmentsList.contains("ringstorage")){
                    "downloadfile"
                }
                else if (pathSegmentsList.contains("country")){
                    "ipinfo"
                }
                else if (pathSegmentsList.contains("countrycode")){
                    "tpcountry"
                }
                else if (url.toString().contains("ringtones?cat")){
                    "ringofcategory"
                }
                else if (url.toString().contains("ringtones?q")){
                    "search"
                }
                else if (url.toString().contains("collection?tag") || url.toString().contains("collection?id")){
                    "ringofcollection"
                }
                else{
                    // Otherwise the label is the last segment, or the second to last when a
                    // "download" or "defaultrings" segment is present. For example, [api,
                    // download, a.mp3] gives index 3-2=1, which is "download". A lone [download]
                    // gives -1, which is coerced to 0.
                    pathSegmentsList[(pathSegmentsList.size - if (pathSegmentsList.contains("download") || pathSegmentsList.contains("defaultrings")){
                        2
                    } else 1).coerceAtLeast(0)]
                }
            return this
        }

        /**
         * validate() runs on the finished event after all builder values are copied, so every
         * setter call must come before build().
         */
        fun build(): FailTokenApiEvent {
            val keytakenEvent = FailTokenApiEvent(this)
            keytakenEvent.validate()
            return keytakenEvent
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun contentType(contentType: ContentType): Builder {
            this.contentType = contentType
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

        fun mobileId(mobileId: String): Builder {
            this.mobileId = mobileId
            return this
        }

        fun serverPath(path: String): Builder {
            this.serverPath =path.replace("www.","")
            return this
        }
    }

    companion object {

        fun builder(): Builder {
            return Builder()
        }
    }


}
