/*
 * Loads the home ringtone list, choosing between two repository queries from flags in FetchParams,
 * and wraps the list or any exception in a Result.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import repository.RingtoneRepository2

class GetHomeRingtoneUseCase(
    private val ringtoneRepository: RingtoneRepository2
) : UseCase<FetchParams, List<Ringtone>>() {
    override suspend fun run(params: FetchParams): Result<AppError, List<Ringtone>> {
        return try {
            // Either flag being true selects getRingtonesByType. For example, isLoadMore=false
            // with includeLiveData=true takes this branch, while both false calls
            // getRingtonesByFilter.
            val list: List<Ringtone> = if (params.isLoadMore || params.includeLiveData) {
                ringtoneRepository.getRingtonesByType(params.updateSessionData)
            } else {
                ringtoneRepository.getRingtonesByFilter(params.showLoading)
            }
            Result.Success(list)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
