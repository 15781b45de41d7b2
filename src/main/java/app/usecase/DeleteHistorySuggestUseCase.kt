/*
 * Passes the chosen suggestion to the repository and wraps the outcome as a Result. Any thrown
 * exception becomes a Failure and does not reach the caller.
 */
package app.usecase

import app.usecase2.UseCase
import repository.SuggestionRepository

/**
 * Drops one search from the history.
 */
class DeleteHistorySuggestUseCase(
    private val suggestRepository: SuggestionRepository
) : UseCase<DeleteHistoryParams, Unit>() {

    override suspend fun run(params: DeleteHistoryParams): Result<AppError, Unit> {
        return try {
            suggestRepository.deleteSuggestion(params.suggestion)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
