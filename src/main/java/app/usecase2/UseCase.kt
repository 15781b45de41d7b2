package app.usecase2

import android.annotation.SuppressLint
import app.usecase.AppError
import app.usecase.Result
import app.util.TaggedLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * It represents an execution unit for different use cases.
 *
 * [invoke] runs [execute] on a background dispatcher and passes the resulting [Result]
 * to the callback on the main dispatcher.
 */
abstract class UseCase<Params, Type> {

    private val TAG="UseCase"
    var scope: CoroutineScope? = null
        private set

    /**
     * Abstract method for execute a different UseCase
     * @param params Params of the UseCase
     * @return A [Result] with the outcome of the UseCase
     */
    suspend abstract fun run(params: Params): Result<AppError, Type>

    @SuppressLint("LogNotTimber")
    operator fun invoke(
        params: Params,
        scope: CoroutineScope = GlobalScope,
        onResult: (Result<AppError, Type>) -> Unit = {},
    ) {
        // Holds the scope of the latest invocation; each call replaces it.
        this.scope = scope
        TaggedLogger.instance.logDebug(TAG, "UseCase ${javaClass.simpleName} Start")
        scope.launch(Dispatchers.Main) {
            // execute runs on Dispatchers.Default, and the awaited result reaches onResult on the
            // main dispatcher.
            onResult(async(Dispatchers.Default) {
                try {
                    val result = run(params)
                    TaggedLogger.instance.logDebug(TAG, "UseCase ${this@UseCase.javaClass.simpleName} Success")
                    result
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    val result = Result.Failure(AppError.ExceptionError(exception))
                    TaggedLogger.instance.logDebug(TAG, "UseCase ${this@UseCase.javaClass.simpleName} Failure ${exception.message}")
                    result
                }
            }.await())
        }
    }

    class Empty

    // The callers name the empty params and results under these names as well; all are Empty.
    typealias EmptyParams = Empty
    typealias EmptyResult = Empty
    typealias EmptyResultHandler = Empty
    typealias None = Empty
    typealias NoParams = Empty
}
