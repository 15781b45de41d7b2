/*
 * Models a JSON envelope of Keyword items with message and status strings; Moshi generates its
 * adapter.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObjectKeywords(
    @Json(name = "data")
    val data: List<Keyword>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val status: String
)
