/*
 * Models a JSON envelope of a ringtone list plus message and status strings, with Moshi adapters
 * generated from the @Json key names.
 */
package com.tormevel.best.ringtones2017.data.model

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObjectJsonCache(
    @Json(name = "data")
    val data: List<Ringtone>,
    @Json(name = "message")
    val message: String,
    @Json(name = "status")
    val status: String
) {
    /**
     * Only id is non-null; for Room, id maps to column id_ring and path is ignored.
     */
    @JsonClass(generateAdapter = true)
    data class Ringtone(
        @Json(name = "id")
        @PrimaryKey
        @ColumnInfo(name = "id_ring")
        var id: String,
        @Json(name = "name")
        var name: String?,
        @Json(name = "url")
        var url: String?,
        @Json(name = "path")
        @Ignore
        var path: String?
    )
}
