/*
 * Takes no input and returns the repository's random ringtone list as a Result, catching any
 * exception as a Failure.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import repository.RingtoneRepository2

class GetDownloadUseCase(private val ringtoneRepository: RingtoneRepository2) :
    UseCase<UseCase.EmptyParams, List<Ringtone>>() {
    override suspend fun run(params: EmptyParams): Result<AppError, List<Ringtone>> {
        return try {
            // EmptyParams carries nothing, so each call is a plain repository query with no
            // paging.
            val list = ringtoneRepository.getRandomRingtones()
            Result.Success(list)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
