/*
 * Declares suspending operations that each take a Ringtone and return a Ringtone; the two download
 * calls also take a RingSetType and a caller-supplied CoroutineScope.
 */
package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType
import kotlinx.coroutines.CoroutineScope

interface RingtoneRepository {
    suspend fun updateFavorite(ringtone: Ringtone): Ringtone
    suspend fun retryDownloadFile(ringtone: Ringtone, ringSetType: RingSetType, scope: CoroutineScope): Ringtone
    suspend fun deleteDownload(ringtone: Ringtone): Ringtone
    suspend fun sendFeedBackRateApp(ringtone: Ringtone): Ringtone
    suspend fun downloadFileCache(ringtone: Ringtone, ringSetType: RingSetType, scope: CoroutineScope): Ringtone
    suspend fun updateDownload(ringtone: Ringtone): Ringtone
}
