package app.billing2

import com.google.gson.JsonElement

enum class ResultStatus { SUCCESS, ERROR }

/**
 * What one IAP server call gave: SUCCESS with its data, or ERROR with the server's code, message and error
 * object (an error may carry e.g. the e-mail the purchase belongs to).
 */
data class ApiResult<out T>(
    val status: ResultStatus,
    val data: T? = null,
    val code: Int? = null,
    val message: String? = null,
    val error: JsonElement? = null,
)
