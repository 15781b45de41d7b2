/*
 * Logs failed content-server calls under one tag: HTTP errors with their code, message and request
 * URL, and thrown failures with their throwable.
 */
package app.api

import app.util.TaggedLogger

/**
 * Logs a failed call of the content server.
 */
object ApiResultLogger {
    private const val TAG = "ApiResult"

    fun logError(result: ApiError<*>) {
        TaggedLogger.logDebug(TAG, "HTTP %s %s: %s", result.code, result.message, result.response.raw().request.url)
    }

    fun logException(result: ApiException<*>) {
        TaggedLogger.logException(TAG, result.throwable, "Call failed")
    }
}
