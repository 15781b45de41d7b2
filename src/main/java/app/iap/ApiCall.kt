package app.iap

import app.billing2.ApiResult
import app.billing2.BaseResponse
import app.billing2.ResultStatus
import com.google.gson.Gson
import com.google.gson.JsonElement
import retrofit2.Response

/**
 * Runs one IAP server call whose answer is a BaseResponse envelope. SUCCESS needs HTTP 2xx, envelope status 200
 * and data; any other answer (or a network error) is ERROR with the server's code, message and error object.
 */
internal suspend fun <T, R> apiCall(
    call: suspend () -> Response<BaseResponse<T>>,
    transform: (T) -> R,
): ApiResult<R> = try {
    val response = call()
    val body = response.body() ?: parseError(response)
    val data = body?.data
    if (response.isSuccessful && body?.status == 200 && data != null) {
        ApiResult(ResultStatus.SUCCESS, transform(data), 200, body.message)
    } else {
        ApiResult(ResultStatus.ERROR, null, body?.status ?: response.code(), body?.message ?: response.message(), body?.error)
    }
} catch (e: Exception) {
    ApiResult(ResultStatus.ERROR, null, null, e.message)
}

/** Runs one IAP server call whose answer is not wrapped in an envelope: any 2xx body is SUCCESS. */
internal suspend fun <T, R> rawApiCall(
    call: suspend () -> Response<T>,
    transform: (T) -> R,
): ApiResult<R> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) {
        ApiResult(ResultStatus.SUCCESS, transform(body), response.code())
    } else {
        ApiResult(ResultStatus.ERROR, null, response.code(), response.message())
    }
} catch (e: Exception) {
    ApiResult(ResultStatus.ERROR, null, null, e.message)
}

/** The server also sends its envelope (status, message, error) with a non-2xx answer. */
private fun <T> parseError(response: Response<BaseResponse<T>>): BaseResponse<T>? = try {
    val text = response.errorBody()?.string()
    if (text.isNullOrEmpty()) null
    else {
        val json = Gson().fromJson(text, JsonElement::class.java)
        @Suppress("UNCHECKED_CAST")
        if (json != null && json.isJsonObject) Gson().fromJson(json, BaseResponse::class.java) as BaseResponse<T> else null
    }
} catch (e: Exception) {
    null
}
