/*
 * Runs a paged online keyword search through the search repository and wraps the search result, or
 * any thrown exception, in a Result.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.model.ObjectSearchOnline
import repository.SearchRepository

class FetchRingtonesByKeywordUseCase(private val searchRepository: SearchRepository):
    UseCase<FetchRingtonesByKeywordUseCase.DataParams, ObjectSearchOnline>() {

    override suspend fun run(params: DataParams): Result<AppError, ObjectSearchOnline> {
        return try {
            // Key and page are passed through unchanged, with no trimming or validation here.
            Result.Success(searchRepository.searchRingtone(params.key, params.page))
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }

    data class DataParams(
        val key: String, val page: Int
    )
}
