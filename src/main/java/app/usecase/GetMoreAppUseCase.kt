/*
 * Fetches the list of other apps from the more-app repository and returns it as a Result,
 * converting any exception into an ExceptionError Failure.
 */
package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.model.AppResponse
import repository.MoreAppRepository

class GetMoreAppUseCase(
    private val moreAppRepository: MoreAppRepository
) : UseCase<UseCase.EmptyParams, List<AppResponse.App>>() {
    override suspend fun run(params: EmptyParams): Result<AppError, List<AppResponse.App>> {
        return try {
            // No parameters are used, so every call repeats the same repository request.
            val list = moreAppRepository.getMoreApp()
            Result.Success(list)
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }
}
