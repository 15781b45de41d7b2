/*
 * Holds a keyword entry from JSON, with a required id and a keyword that may be null.
 */
package com.tormevel.best.ringtones2017.data.model

import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonKeyword(
        @Json(name = "id") @PrimaryKey var id: String,
        @Json(name = "keyword") var keyword: String?)
