/*
 * Immutable record of one remote ringtone entry with four required strings, read and written by
 * RingtoneS3JsonAdapter.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RingtoneS3(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "path")
    val path: String,
    @Json(name = "hometype")
    val hometype: String
)
