/*
 * Bundles a ringtone with an optional set type and flags describing one download request.
 */
package app.usecase

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType

/**
 * Only ringtone is required; the four flags default to false and ringSetType to null, so callers
 * pass just what differs.
 */
data class DownloadParams(
        val ringtone: Ringtone,
        val ringSetType: RingSetType? = null,
        val isSendRequest: Boolean = false,
        val isRetryDownload: Boolean = false,
        val updateDownload: Boolean = false,
        val updateFavorite: Boolean = false
) {
    override fun toString(): String {
        return "DownloadParams(ringtone=$ringtone, ringSetType=$ringSetType, isSendRequest=$isSendRequest, isRetryDownload=$isRetryDownload, updateDownload=$updateDownload, updateFavorite=$updateFavorite)"
    }
}
