package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The collections list: {data: [Collection], message, status}. A collection's ringtones are asked by its
 * hashtag; url is its image.
 */
@JsonClass(generateAdapter = true)
data class ObjectCollection(
    @Json(name = "data") val data: List<Collection>,
    @Json(name = "message") val message: String,
    @Json(name = "status") val status: String
) {
    @JsonClass(generateAdapter = true)
    data class Collection(
        @Json(name = "id") var id: String?,
        @Json(name = "name") var name: String?,
        @Json(name = "type") var type: String?,
        @Json(name = "hashtag") var hashtag: String?,
        @Json(name = "url") var url: String?,
        @Json(name = "isVip") var isVip: Int?
    ) {
        /** The collection kind as a number, read from type. */
        val collType: Int? get() = type?.toIntOrNull()
    }
}
