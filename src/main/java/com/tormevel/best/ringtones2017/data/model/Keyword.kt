/*
 * Holds a keyword's required id and its nullable name, which JSON carries as "keyword".
 */
package com.tormevel.best.ringtones2017.data.model

import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Keyword(
        @Json(name = "id") @PrimaryKey var id: String,
        @Json(name = "keyword") var name: String?)
