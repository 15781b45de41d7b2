/*
 * Loads the ringtone list for a collection key and wraps the outcome in Result. Four fixed keys go
 * to RingtoneRepository2 queries, and any other key goes to the collection repository as a
 * collection id.
 */
package app.usecase

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import app.usecase2.UseCase
import repository.CollectionRepository
import repository.RingtoneRepository2

class FetchCollectionRingtonesUseCase(
    private val collectionRepository: CollectionRepository,
    private val ringtoneRepository: RingtoneRepository2
) : UseCase<FetchCollectionRingtonesParams, List<Ringtone>>() {

    override suspend fun run(param: FetchCollectionRingtonesParams): Result<AppError, List<Ringtone>> {
        return try {
            // Keys match exactly and are case-sensitive: "topdown" goes to getNewRingtones, while
            // "TopDown" falls through to getCollectionRingtones("TopDown").
            val listRingtone = when (param.type) {
                "ringtrend" -> ringtoneRepository.getTopRingtones()
                "newringtone" -> ringtoneRepository.getRecentRingtones()
                "topdown" -> ringtoneRepository.getNewRingtones()
                "enum_notify" -> ringtoneRepository.getFavoriteRingtones()
                else -> collectionRepository.getCollectionRingtones(param.type)
            }
            Result.Success(listRingtone)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }

}
