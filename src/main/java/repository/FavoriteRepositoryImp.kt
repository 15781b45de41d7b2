/*
 * Toggles a ringtone's favorite flag in the local database and returns the same, mutated object.
 * getRingtone reads the favorite and download counts for its id. It sets favorite to 0 if a
 * favorite row exists and to 1 otherwise, and sets online from the download count. Downloaded rows
 * are updated in place; other rows are inserted or deleted.
 */
package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import app.data.dao.RingtoneDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.metrics.MetricsLoggerHelper

class FavoriteRepositoryImp(private val ringtoneDao: RingtoneDao) : RingtoneSource {


    override suspend fun getRingtone(ringtone: Ringtone): Ringtone {
        // A null or empty hometype becomes "none" before any database write.
        if(ringtone.hometype.isNullOrEmpty()) ringtone.hometype = "none"
        withContext(Dispatchers.IO) {
            val exits = withContext(Dispatchers.Default) { ringtoneDao.countFavorites(ringtone.id) }
            val isDownload = withContext(Dispatchers.Default) { ringtoneDao.countDownloaded(ringtone.id)}
            if (exits > 0) {
                ringtone.favorite = 0
                // A downloaded ringtone keeps its row with online 0, so only its favorite flag
                // changes.
                ringtone.online =  if(isDownload > 0) 0 else 1
                if (isDownload > 0){
                    withContext(Dispatchers.Default) {ringtoneDao.updateFavoriteAndDownload(ringtone.id, ringtone.favorite, ringtone.online)}
                }else{
                    withContext(Dispatchers.Default) {ringtoneDao.deleteRingtone(ringtone)}
                }
            } else {
                ringtone.favorite = 1
                ringtone.online =  if(isDownload > 0) 0 else 1
                if (isDownload > 0){
                    withContext(Dispatchers.Default) {ringtoneDao.updateFavoriteAndDownload(ringtone.id, ringtone.favorite, ringtone.online)}
                }else{
                    withContext(Dispatchers.Default) {ringtoneDao.insertRingtone(ringtone)}
                }
                // Metrics are recorded only on the path that sets favorite to 1.
                MetricsLoggerHelper.getInstance()!!.recordFavorite(ringtone)
            }
        }
        return ringtone
    }

}
