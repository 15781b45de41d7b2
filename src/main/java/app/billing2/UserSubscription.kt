/*
 * Holds one subscription record parsed from JSON by Gson. Each property is bound by
 * @SerializedName to a key of the same name and marked @Expose.
 * SubscriptionStatus.fromSubscription reads it: it replaces null fields with defaults and treats
 * paymentState 2 as a free trial.
 */
package app.billing2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults; skuId, purchaseToken and isVIP are declared non-null.
 */
data class UserSubscription(
    @SerializedName("userId") @Expose val userId: Long? = 0L,
    @SerializedName("orderId") @Expose val orderId: String? = "",
    @SerializedName("skuId") @Expose val skuId: String = "",
    @SerializedName("packageName") @Expose val packageName: String? = "",
    @SerializedName("priceCurrencyCode") @Expose val priceCurrencyCode: String? = "",
    @SerializedName("linkedPurchaseToken") @Expose val linkedPurchaseToken: String? = "",
    @SerializedName("purchaseToken") @Expose val purchaseToken: String = "",

    @SerializedName("acknowledgementState") @Expose val acknowledgementState: Int? = 0,
    @SerializedName("startTimeMillis") @Expose val startTimeMillis: Long? = 0L,
    @SerializedName("expiryTimeMillis") @Expose val expiryTimeMillis: Long? = 0L,
    @SerializedName("autoResumeTimeMillis") @Expose val autoResumeTimeMillis: Long? = 0L,
    @SerializedName("autoRenewing") @Expose val autoRenewing: Boolean? = false,
    @SerializedName("paymentState") @Expose val paymentState: Int? = 0,
    @SerializedName("cancelReason") @Expose val cancelReason: String? = "",

    @SerializedName("currentTimeMillis") @Expose val currentTimeMillis: Long? = 0L,
    @SerializedName("isVIP") @Expose val isVIP: Boolean = false,
)
