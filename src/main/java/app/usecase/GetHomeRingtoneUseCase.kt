package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import repository.RingtoneRepository2

class GetHomeRingtoneUseCase(
    private val ringtoneRepository: RingtoneRepository2
) : UseCase<List<Ringtone>, FetchParams>() {
    override suspend fun run(params: FetchParams): Result<AppError, List<Ringtone>?> {
        return try {
            // isNextPage picks the source: when true, isLoadMore goes to the type query and
            // defaultOnline is ignored; otherwise only defaultOnline is used.
            val list: MutableList<Ringtone> = if (params.isNextPage) {
                ringtoneRepository.getRingtonesByType(params.isLoadMore)
            } else {
                ringtoneRepository.getRingtonesByFilter(params.defaultOnline)
            }
            Result.SuccessResult(list)
        } catch (e: Exception) {
            Result.ErrorResult(ExceptionError(e))
        }
    }
}
