/*
 * Declares the ringtone data contract as suspend queries returning Ringtone lists. The second
 * group are default methods that forward to the first group, so an implementation only needs to
 * provide the first.
 */
package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

interface RingtoneRepository2 {
    // What the implementation answers (server lists, the home pages, the local downloads and favourites).
    suspend fun getListRequest(): List<Ringtone>
    suspend fun getTopNewRingtone(): List<Ringtone>
    suspend fun setListHomeRingtoneData(listRingtone: List<Ringtone>, isPopular: Boolean)
    suspend fun getNextHomeRing( isRefresh: Boolean): List<Ringtone>
    suspend fun getNotificationRingtone(): List<Ringtone>
    suspend fun getDownloadedRingtones(): List<Ringtone>
    suspend fun getRingtonesByFilter(resourceName: Boolean): List<Ringtone>
    suspend fun getTopTrendingRingtone(): List<Ringtone>


    suspend fun getTopDownload(): List<Ringtone>
    suspend fun retryFetchHomeRingtone(): List<Ringtone>
    suspend fun getRandomRingtones(): List<Ringtone>

    // The same queries under the names the use cases ask them by.
    suspend fun getAllRingtones(): List<Ringtone> = getListRequest()
    suspend fun getRecentRingtones(): List<Ringtone> = getTopNewRingtone()
    /**
     * The Boolean is passed through unchanged as isPopular.
     */
    suspend fun saveRingtones(list :List<Ringtone>,replaceIfDownloaded : Boolean) = setListHomeRingtoneData(list, replaceIfDownloaded)
    /**
     * The Boolean arrives as isRefresh in getNextHomeRing.
     */
    suspend fun getRingtonesByType(type :Boolean): List<Ringtone> = getNextHomeRing(type)
    suspend fun getFavoriteRingtones(): List<Ringtone> = getNotificationRingtone()
    suspend fun getTopRingtones(): List<Ringtone> = getTopTrendingRingtone()
    suspend fun getNewRingtones(): List<Ringtone> = getTopDownload()
    suspend fun getPopularRingtones(): List<Ringtone> = retryFetchHomeRingtone()
}
