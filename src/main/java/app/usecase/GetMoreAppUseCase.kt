package app.usecase

import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.model.AppResponse
import repository.MoreAppRepository

class GetMoreAppUseCase(
    private val moreAppRepository: MoreAppRepository
) : UseCase<List<AppResponse.App>, UseCase.EmptyParams>() {
    /**
     * Takes no input; any Exception from loading the app list is returned as an ErrorResult
     * instead of thrown.
     */
    override suspend fun run(params: EmptyParams): Result<AppError, List<AppResponse.App>?> {
        return try {
            val list = moreAppRepository.getMoreApp()
            Result.SuccessResult(list)
        } catch (e: Exception) {
            Result.ErrorResult(ExceptionError(e))
        }
    }
}
