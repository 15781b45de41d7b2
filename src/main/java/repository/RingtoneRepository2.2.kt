package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

interface RingtoneRepository2 {
    suspend fun getListRequest(): List<Ringtone>
    suspend fun getTopNewRingtone(): List<Ringtone>
    suspend fun setListHomeRingtoneData(listRingtone: List<Ringtone>, isPopular: Boolean)
    suspend fun getNextHomeRing( isRefresh: Boolean): List<Ringtone>
    suspend fun getNotificationRingtone(): List<Ringtone>
    suspend fun getDownloadedRingtones(): List<Ringtone>
    /**
     * The contract allows null here, but the implementation narrows the return to a non-null list.
     */
    suspend fun getRingtonesByFilter(status: Boolean): List<Ringtone>?
    suspend fun getTopTrendingRingtone(): List<Ringtone>


    suspend fun getTopDownload(): List<Ringtone>
    suspend fun retryFetchHomeRingtone(): List<Ringtone>
    suspend fun getRandomRingtones(): List<Ringtone>
}
