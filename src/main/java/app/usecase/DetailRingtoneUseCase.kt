package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType
import kotlinx.coroutines.GlobalScope
import repository.RingtoneRepository

/**
 * The detail screen's ringtone actions, one per call: switch the favourite mark, mark as downloaded,
 * send the download feedback, retry a failed download, or (by default) download the file into the cache
 * for the given use (ringtone, notification, alarm, contact, download).
 */
class DetailRingtoneUseCase(
    private val ringtoneRepository: RingtoneRepository
) : UseCase<DownloadParams, Ringtone>() {

    override suspend fun run(params: DownloadParams): Result<AppError, Ringtone> {
        return try {
            val ringSetType = params.ringSetType ?: RingSetType(RingSetType.RingType.DOWNLOAD)
            val ringtone = when {
                params.updateFavorite -> ringtoneRepository.updateFavorite(params.ringtone)
                params.updateDownload -> ringtoneRepository.updateDownload(params.ringtone)
                params.isSendRequest -> ringtoneRepository.sendFeedBackRateApp(params.ringtone)
                params.isRetryDownload ->
                    ringtoneRepository.retryDownloadFile(params.ringtone, ringSetType, scope ?: GlobalScope)
                else -> ringtoneRepository.downloadFileCache(params.ringtone, ringSetType, scope ?: GlobalScope)
            }
            Result.Success(ringtone)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
