package app.billing2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Body of the IAP server's purchase and cancelsubcription calls. */
data class PurchaseRequest(
    @SerializedName("userId") @Expose val userId: String?,
    @SerializedName("appId") @Expose val appId: String,
    @SerializedName("signature") @Expose val signature: String?,
    @SerializedName("token") @Expose val token: String,
    @SerializedName("packageName") @Expose val packageName: String,
    @SerializedName("subscriptionId") @Expose val subscriptionId: String,
    @SerializedName("email") @Expose val email: String?,
)
