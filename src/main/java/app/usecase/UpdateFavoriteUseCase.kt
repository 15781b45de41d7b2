/*
 * Looks up a ringtone through RingtoneSource using the param's ringtone and returns the result,
 * and run itself makes no separate favorite update call.
 */
package app.usecase

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import app.usecase2.UseCase
import repository.RingtoneSource

class UpdateFavoriteUseCase(
        private val updateRepository: RingtoneSource
) : UseCase<UpdateFavoriteParam, Ringtone>() {

    override suspend fun run(param: UpdateFavoriteParam): Result<AppError, Ringtone> {
        return try {
            val ringtone = updateRepository.getRingtone(param.ringtone)
            return Result.Success(ringtone)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
