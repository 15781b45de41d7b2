package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The suggestions for a typed query: {data: [Suggestion], message, status}.
 */
@JsonClass(generateAdapter = true)
data class ObjectSuggestion(
    @Json(name = "data") val data: List<Suggestion>,
    @Json(name = "message") val message: String,
    @Json(name = "status") val status: String
)
