/*
 * Takes no input and fetches the popular ringtone list, returning it as Success or turning any
 * exception into an EmptyResultFailure.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import repository.RingtoneRepository2

class RetryFetchRingtoneUseCase(
    private val ringtoneRepository: RingtoneRepository2
) : UseCase<UseCase.None, List<Ringtone>>() {

    override suspend fun run(params: None): Result<AppError, List<Ringtone>> {
        return try {
            val value = ringtoneRepository.getPopularRingtones()
            Result.Success(value)
        } catch (e: Exception) {
            // The caught exception is dropped, so callers see only the failure type.
            Result.Failure(EmptyResultFailure())
        }
    }
}
