/*
 * Saves one suggestion-history entry from SuggestHistoryParams and returns the repository's Long
 * result as Success, or any exception as AppError.ExceptionError.
 */
package app.usecase

import app.usecase2.UseCase
import repository.SuggestionRepository

class SaveHistorySuggestUseCase(
    private val suggestRepository: SuggestionRepository
) : UseCase<SuggestHistoryParams, Long>() {

    override suspend fun run(params: SuggestHistoryParams): Result<AppError, Long> {
        return try {
            // The keyword, type, category and time go to the repository in this order.
            val value = suggestRepository.insertSuggestion(params.keyword, params.type, params.category, params.time)
            Result.Success(value)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
