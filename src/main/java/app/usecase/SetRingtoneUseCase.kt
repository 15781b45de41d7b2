/*
 * Sets a ringtone by passing the three SetRingtoneParams fields to the repository and returning
 * its SetRingtoneResult as Success, or any thrown exception as AppError.ExceptionError.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.model.SetRingtoneResult
import repository.SetRingtoneRepository

class SetRingtoneUseCase(
    private val setRingtoneRepository: SetRingtoneRepository
) : UseCase<SetRingtoneParams, SetRingtoneResult>() {

    override suspend fun run(params: SetRingtoneParams): Result<AppError, SetRingtoneResult> {
        return try {
            // The contactUri may be null and reaches the repository as given.
            val value = setRingtoneRepository.setRingtone(params.ringtone, params.ringSetType, params.contactUri)
            Result.Success(value)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
