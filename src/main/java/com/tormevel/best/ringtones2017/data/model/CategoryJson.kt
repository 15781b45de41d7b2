/*
 * Holds a category response, a ringtone list plus message and status strings, with statusCode
 * bound to the JSON key "status".
 */
package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryJson(
    @Json(name = "data") val data: List<Ringtone>,
    @Json(name = "message") val message: String,
    @Json(name = "status") val statusCode: String
)
