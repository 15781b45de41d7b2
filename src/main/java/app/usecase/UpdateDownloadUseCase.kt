package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import repository.RingtoneRepository

/**
 * Removes a downloaded ringtone (its file and its downloaded mark) when isDelete, else marks it
 * downloaded again.
 */
class UpdateDownloadUseCase(
    private val ringtoneRepository: RingtoneRepository
) : UseCase<DownloadParam, Ringtone>() {

    override suspend fun run(params: DownloadParam): Result<AppError, Ringtone> {
        return try {
            val ringtone = if (params.isDelete) ringtoneRepository.deleteDownload(params.ringtone)
            else ringtoneRepository.updateDownload(params.ringtone)
            Result.Success(ringtone)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
