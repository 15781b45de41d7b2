/*
 * Pairs a ringtone with a delete flag, and toString lists both fields explicitly.
 */
package app.usecase

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

data class DownloadParam(
        val ringtone: Ringtone,
        val isDelete: Boolean
)
{
    override fun toString(): String {
        return "DownloadParam(ringtone=$ringtone, isDelete=$isDelete)"
    }
}
