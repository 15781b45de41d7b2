/*
 * Only country is a constructor parameter, so pageId and ringtones stay outside equals, hashCode,
 * copy and toString; both default to empty.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "country")
    val country: String
) {
    @Json(name = "pageId")
    var pageId: String = ""

    @Json(name = "ringtones")
    var ringtones: List<RingtoneS3> = ArrayList()
}
