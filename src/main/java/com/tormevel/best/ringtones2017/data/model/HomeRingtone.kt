/*
 * Moshi generates the adapter for this response; all four names are non-null, with data read as a
 * list of Ringtone entities.
 */
package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeRingtone(
    @Json(name = "data")
    val `data`: List<Ringtone>,
    @Json(name = "message")
    val message: String,
    @Json(name = "pageId")
    val pageId: String,
    @Json(name = "status")
    val status: String
)
