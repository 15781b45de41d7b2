/*
 * Fetches keywords from the suggestion repository and takes an EmptyResultHandler as a placeholder
 * parameter that run never reads.
 */
package app.usecase

import app.usecase2.UseCase.EmptyResultHandler
import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.model.Keyword
import repository.SuggestionRepository

class FetchKeywordUseCase(
        private val suggestRepository: SuggestionRepository
) : UseCase<EmptyResultHandler, List<Keyword>>() {

    override suspend
    fun run(param: EmptyResultHandler): Result<AppError, List<Keyword>> {

        return try {
            val keywords = suggestRepository.getKeywords()
            Result.Success(keywords)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
