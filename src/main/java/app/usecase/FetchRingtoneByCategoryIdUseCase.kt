/*
 * Resolves a category id to a list of ringtones wrapped in a Result. Four fixed ids map to a
 * per-instance cached list or to a dedicated ringtone repository query. Any other id goes to the
 * category repository along with the page number. Exceptions from either repository become a
 * Failure instead of propagating.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import repository.CategoryRepository
import repository.RingtoneRepository2

class FetchRingtoneByCategoryIdUseCase(private val categoryRepository: CategoryRepository,
                                       private val ringtoneRepository: RingtoneRepository2
): UseCase<FetchRingtoneByCategoryIdUseCase.CateParams, List<Ringtone>>() {

    /**
     * Holds the list for the "topdown" id; when it is non-null, run returns it without calling the
     * repository.
     */
    private var topDownCache: List<Ringtone>? = null
    private var newRingtoneCache: List<Ringtone>? = null
    private var ringTrendCache: List<Ringtone>? = null
    private var enumNotifyCache: List<Ringtone>? = null

    override suspend fun run(params: CateParams): Result<AppError, List<Ringtone>> {
        return try {
            // Built-in categories read from their cache when present, others come from the category repository
            val list =  when(params.cateId) {
                "topdown" -> topDownCache ?: ringtoneRepository.getNewRingtones()
                "newringtone" -> newRingtoneCache ?: ringtoneRepository.getRecentRingtones()
                "ringtrend" -> ringTrendCache ?: ringtoneRepository.getTopRingtones()
                "enum_notify" -> enumNotifyCache ?: ringtoneRepository.getFavoriteRingtones()
                else -> categoryRepository.getRingtonesByCateId(params.cateId, params.page)
            }
            Result.Success(list)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }

    data class CateParams(
        val cateId: String, val page: Int
    )
}
