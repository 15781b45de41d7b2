/*
 * Takes no input and returns the repository's downloaded ringtones as a Result, with any exception
 * wrapped as an ExceptionError Failure.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import repository.RingtoneRepository2

class GetFavoriteUseCase(private val ringtoneRepository: RingtoneRepository2) :
    UseCase<UseCase.EmptyParams, List<Ringtone>>() {
    override suspend fun run(params: EmptyParams): Result<AppError, List<Ringtone>> {
        return try {
            // Each call queries the repository again, since nothing is cached in this use case.
            val list = ringtoneRepository.getDownloadedRingtones()
            Result.Success(list)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
