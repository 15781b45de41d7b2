package com.tormevel.best.ringtones2017.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.tp.tracking.event.PlayStateType
import com.tp.tracking.event.SetRingType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingRing
import java.lang.reflect.Type
import validator.Validators

/**
 * One ringtone as the server sends it (RingtoneJsonAdapter, keys in its order) and as the Ringtone table
 * stores it: only id_ring, name, url, is_online, file, is_favorite, isVip and datatype are columns.
 * is_online 0 means downloaded, is_favorite 1 means favourite.
 */
@Entity(tableName = "Ringtone")
@JsonClass(generateAdapter = true)
data class Ringtone(
    @PrimaryKey @ColumnInfo(name = "id_ring") @Json(name = "id") var id: String,
    @ColumnInfo(name = "name") @Json(name = "name") var name: String?,
    @ColumnInfo(name = "url") @Json(name = "url") var url: String?,
    @Ignore @Json(name = "path") var path: String?,
    @ColumnInfo(name = "is_online") @Json(name = "isOnline") var online: Int = 1,
    @Ignore @Json(name = "status") var status: String? = null,
    @ColumnInfo(name = "file") @Json(name = "file") var file: String?,
    @Ignore @Json(name = "countDown") var countDown: Long? = null,
    @Ignore @Json(name = "like") var like: Int? = null,
    @Ignore @Json(name = "code") var code: Int = 0,
    @Ignore @Json(name = "index") var index: Int? = null,
    @ColumnInfo(name = "is_favorite") @Json(name = "isFavorite") var favorite: Int = 0,
    @ColumnInfo(name = "isVip") @Json(name = "isVip") var ringVip: Int? = null,
    @Ignore @Json(name = "count") var count: Int? = null,
    @Ignore @Json(name = "duration") var duration: Int? = null,
    @Ignore @Json(name = "currentPosition") var currentPosition: Int? = null,
    @Ignore @Json(name = "loadingTime") var loadingTime: Long? = null,
    @Ignore @Json(name = "isLoading") var isLoading: Boolean? = null,
    @Ignore @Json(name = "isRequestedRing") var isRequestedRing: Boolean? = null,
    @Ignore @Json(name = "createdDate") var createdDate: Long? = null,
    @Ignore @Json(name = "hometype") var hometype: String = "",
    @ColumnInfo(name = "datatype") @Json(name = "datatype") var datatype: String? = null,
    @Ignore @Json(name = "fromUI") var fromUI: UIType? = null,
    @Ignore @Json(name = "inDetail") var inDetail: StatusType = StatusType.NULL,
    @Ignore @Json(name = "retryPlay") var retryPlay: StatusType = StatusType.NULL,
    @Ignore @Json(name = "retryDown") var retryDown: StatusType = StatusType.NULL,
    @Ignore @Json(name = "waitingTimeDown") var waitingTimeDown: Int = 0,
    @Ignore @Json(name = "setRingType") var setRingType: SetRingType = SetRingType.RINGTONE,
    @Ignore @Json(name = "ringInGroup") var ringInGroup: String? = null,
    @Ignore @Json(name = "playState") var playState: PlayStateType? = null,
    @Ignore @Json(name = "pageindex") var pageindex: Int = 0,
    @Ignore @Json(name = "ringindex") var ringindex: Int = 0,
    @Ignore @Json(name = "ringStorage") var ringStorage: String? = null,
    @Ignore @Json(name = "categories") var categories: String? = null
) {
    /** The constructor Room and the DAO use: a row's key, name and url; the other columns are set after. */
    constructor(id: String, name: String?, url: String?) : this(id, name, url, null, file = null)

    /** Hash of the url, computed once while code is 0 (kept in code). */
    fun buildCode(): Int {
        if (code == 0 && url != null) {
            code = url.hashCode()
        }
        return code
    }

    /** A home type the tracking does not know (validator.Validators): its plays are counted as errors. */
    val isHomeTypeNotRecord: Boolean
        get() = !Validators.homeTypeValidator().isValid(hometype)

    /** The facts the play, download and setting events are built from (analytics.EventTracker). */
    fun toTrackingRing(): TrackingRing = TrackingRing().also {
        it.id = id
        it.storage = url
        it.hashCode = buildCode()
        it.hometype = hometype
        it.datatype = datatype
        it.ringindex = ringindex
        it.pageindex = pageindex
        it.fromUI = fromUI
        it.retryPlay = retryPlay
        it.retryDown = retryDown
        it.waitingTimeDown = waitingTimeDown
        it.isVip = if (ringVip == 1) StatusType.OK else StatusType.NOK
        it.ringInGroup = ringInGroup
        it.inDetail = inDetail
        it.playState = playState
        it.isOnline = online == 1
        it.setRingType = setRingType
        it.currentPosition = currentPosition
        it.duration = duration
        it.loadingTime = loadingTime
    }

    companion object {
        val listType: Type
            get() = object : TypeToken<List<Ringtone?>?>() {}.type
    }
}
