package com.tormevel.best.ringtones2017.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

/**
 * A search suggestion: from the server ({id, name, searchkey, type}) or a search the user made, kept in
 * the Suggestion table (one row per name, time of the last use). A category suggestion is searched by id.
 */
@Entity(tableName = "Suggestion")
@JsonClass(generateAdapter = true)
data class Suggestion(
    @PrimaryKey @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "searchkey") var searchkey: String = "",
    @ColumnInfo(name = "type") var type: String? = null,
    @ColumnInfo(name = "time") var time: Long = 0L
) {
    @Ignore
    var id: String = ""
}
