/*
 * Looks up search suggestions for a keyword and returns them as a Result, turning any repository
 * exception into a Failure.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import repository.SuggestionRepository

class FetchSuggestUseCase(private val suggestRepository: SuggestionRepository):
    UseCase<KeywordParams, List<Suggestion>>() {

    override suspend fun run(params: KeywordParams): Result<AppError, List<Suggestion>> {
        return try {
            // A null keyword is replaced by an empty string before the lookup, so the repository
            // always receives a non-null value.
            Result.Success(suggestRepository.getSuggestions(params.keyword ?: ""))
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
