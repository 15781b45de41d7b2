// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (a purchase the stand-in
// BillingClient made for a test; see BillingClient.setTestPurchaseApproved).
package com.android.billingclient.api

class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val orderId: String?,
    val purchaseTime: Long,
    val purchaseState: Int,
    isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val packageName: String,
) {
    var isAcknowledged: Boolean = isAcknowledged
        internal set

    @Deprecated("Use products")
    val skus: ArrayList<String> get() = ArrayList(products)

    /**
     * Always empty here; a real purchase carries Play's signature over originalJson.
     */
    val signature: String get() = ""

    val originalJson: String
        get() = org.json.JSONObject()
            .put("orderId", orderId)
            .put("packageName", packageName)
            .put("productIds", org.json.JSONArray(products))
            .put("purchaseTime", purchaseTime)
            .put("purchaseState", purchaseState)
            .put("purchaseToken", purchaseToken)
            .put("acknowledged", isAcknowledged)
            .put("autoRenewing", isAutoRenewing)
            .toString()

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString() = "Purchase(products=$products, state=$purchaseState, acknowledged=$isAcknowledged)"
}
