package request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Body of the IAP server's getsubcription and signin calls. */
data class UserRequest(
    @SerializedName("appId") @Expose val appId: String,
    @SerializedName("email") @Expose val email: String,
    @SerializedName("deviceId") @Expose val deviceId: String,
    @SerializedName("mobileId") @Expose val mobileId: String,
)
