/*
 * Reports whether the origin storage needs syncing by asking the repository, returning an empty
 * success when it does and an ExceptionError failure when it does not.
 */
package app.homepage

import app.usecase.AppError
import app.usecase.Result
import app.usecase2.UseCase
import app.usecase2.UseCase.EmptyResult
import repository.SyncRepository

class FetchOriginStorageUseCase(private val originStorageRepository: SyncRepository) : UseCase<EmptyResult?, EmptyResult?>() {
    override suspend fun run(params: EmptyResult?): Result<AppError, EmptyResult?> {
        return if (originStorageRepository.isSyncRequired()) {
            Result.Success(EmptyResult())
        } else {
            Result.Failure(AppError.ExceptionError())
        }
    }
}
