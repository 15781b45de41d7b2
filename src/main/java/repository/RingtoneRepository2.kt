package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

/**
 * Ringtone queries. The nullable results let an implementation answer null instead of a list; the
 * other queries always return a list.
 */
interface RingtoneRepository2 {
    suspend fun getAllRingtones(): List<Ringtone>?
    suspend fun getRecentRingtones(): List<Ringtone>?
    suspend fun saveRingtones(list :List<Ringtone>,replaceIfDownloaded : Boolean)
    suspend fun getRingtonesByType(type :Boolean): List<Ringtone>
    suspend fun getFavoriteRingtones(): List<Ringtone>?
    suspend fun getDownloadedRingtones(): List<Ringtone>?
    suspend fun getRingtonesByFilter(resourceName: Boolean): List<Ringtone>
    suspend fun getTopRingtones(): List<Ringtone>
    suspend fun getNewRingtones(): List<Ringtone>
    suspend fun getPopularRingtones(): List<Ringtone>
    suspend fun getRandomRingtones(): List<Ringtone>
}
