/*
 * Error types returned in Result failures; only exception wrapping exists.
 */
package app.usecase

sealed class AppError {
    class ExceptionError(private val exception: Exception? = null) : AppError()
}
