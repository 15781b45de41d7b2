package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A ringtone list envelope: {data: [Ringtone], message, status}.
 */
@JsonClass(generateAdapter = true)
data class ObjectJson(
    @Json(name = "data") val data: List<Ringtone>,
    @Json(name = "message") val message: String,
    @Json(name = "status") val status: String
)
