package com.tormevel.best.ringtones2017.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached server answer (GzipCacheInterceptor): the key, the body and its times, each encrypted with
 * the host.
 */
@Entity(tableName = "CacheModel")
data class CacheModel(
    @PrimaryKey @ColumnInfo(name = "id") var id: String,
    @ColumnInfo(name = "data") var data: String,
    @ColumnInfo(name = "last_updated") var createdAt: String,
    @ColumnInfo(name = "expired") var expired: String
)
