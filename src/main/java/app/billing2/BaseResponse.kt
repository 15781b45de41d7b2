package app.billing2

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The IAP server's envelope: status (200 = done, else the error code), message, data, error. */
class BaseResponse<T> {
    @SerializedName("status") @Expose val status: Int? = null
    @SerializedName("message") @Expose val message: String? = null
    @SerializedName("data") @Expose val data: T? = null
    @SerializedName("error") @Expose val error: JsonElement? = null
}
