/*
 * Moshi models for the more-apps envelope. AppResponseJsonAdapter throws when data, message or
 * status is absent or null.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The more-apps list: {data: [App], message, status}.
 */
@JsonClass(generateAdapter = true)
data class AppResponse(
    @Json(name = "data") val data: List<App>,
    @Json(name = "message") val message: String,
    @Json(name = "status") val status: String
) {
    /**
     * Each entry holds four non-null strings, and images is one string rather than a list.
     */
    @JsonClass(generateAdapter = true)
    data class App(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "url") val url: String,
        @Json(name = "images") val images: String
    )
}
