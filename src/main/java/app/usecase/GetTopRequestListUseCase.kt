/*
 * Takes no input, fetches the repository's full ringtone list and returns it as a Result, so
 * callers branch on Success or Failure rather than catching exceptions.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import repository.RingtoneRepository2

class GetTopRequestListUseCase(
    private val ringtoneRepository: RingtoneRepository2
) : UseCase<UseCase.None, List<Ringtone>>() {

    override suspend fun run(params: None): Result<AppError, List<Ringtone>> {
        return try {
            val value = ringtoneRepository.getAllRingtones()
            Result.Success(value)
        } catch (e: Exception) {
            // The caught exception travels inside the failure for callers to inspect.
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
