/*
 * Triggers a collection fetch on the repository and reports only success or failure, so the
 * fetched data itself is not returned through this use case.
 */
package app.usecase

import app.usecase2.UseCase.EmptyResultHandler
import app.usecase2.UseCase
import repository.CollectionRepository

class FetchCollectionsUseCase(
    private val collectionRepository: CollectionRepository
) : UseCase<FetchCollectionsUseCase.Params, EmptyResultHandler>() {

    override suspend fun run(param: Params): Result<AppError, EmptyResultHandler> {
        return try {
            // inCollectionFragment takes priority over isLocal, so isLocal is ignored whenever
            // inCollectionFragment is true.
            if (param.inCollectionFragment) {
                collectionRepository.getListCollectionsInFragment()
            } else {
                collectionRepository.getListCollections(isHome = param.isLocal)
            }
            // The repository result is discarded, and an EmptyResultHandler only signals that no
            // exception was thrown.
            Result.Success(EmptyResultHandler())
        } catch (e: Exception) {
            Result.Failure(AppError.ExceptionError(e))
        }
    }

    data class Params(
        var isLocal: Boolean = false,
        var inCollectionFragment: Boolean = false) {
        override fun toString(): String {
            return "Params(isLocal=$isLocal, inCollectionFragment=$inCollectionFragment)"
        }
    }
}
