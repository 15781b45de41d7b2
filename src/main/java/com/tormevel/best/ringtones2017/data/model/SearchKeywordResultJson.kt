/*
 * Holds a parsed search response: a list of Ringtone entities plus message, status and hasnext,
 * all required by its adapter when read.
 */
package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchKeywordResultJson(
    @field:Json(name = "data")
    val data: List<Ringtone>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "hasnext")
    val hasnext: Boolean
)
