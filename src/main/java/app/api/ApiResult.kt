package app.api

import retrofit2.Response

/**
 * What one call of the content server gave (app/call's adapter makes it from the Retrofit response):
 * Success with the parsed body, HttpError for an answer outside [successRange], Failure when the call
 * itself failed (no network, bad body). ApiError and ApiException are the two failure kinds callers test.
 */
sealed class ApiResult<out T> {

    class Success<T>(val response: Response<T>) : ApiResult<T>() {
        @Suppress("UNCHECKED_CAST")
        val value: T get() = response.body() as T
        val body: T get() = value
        val data: T get() = value
    }

    companion object {
        /** A Success without a body is no success: it becomes a Failure. */
        fun <T> wrap(result: ApiResult<T>): ApiResult<T> =
            if (result is Success && result.response.body() == null)
                Failure(IllegalStateException("Empty body, HTTP " + result.response.code()))
            else result

        fun <T> fromThrowable(t: Throwable): ApiResult<T> = Failure(t)
    }
}

/** The server answered with a code outside the success range. */
open class ApiError<T>(val response: Response<T>) : ApiResult<T>() {
    val code: Int get() = response.code()
    val message: String get() = response.message()
}

class HttpError<T>(response: Response<T>) : ApiError<T>(response)

/** The call failed before an answer could be read. */
open class ApiException<T>(val throwable: Throwable) : ApiResult<T>()

class Failure<T>(throwable: Throwable) : ApiException<T>(throwable)

/** HTTP codes counted as success. */
fun successRange(): IntRange = 200..299
