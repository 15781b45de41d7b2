// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (the Play Billing library is not
// served here; see BillingClient.kt).
package com.android.billingclient.api

class BillingResult(val responseCode: Int = BillingClient.BillingResponseCode.OK, val debugMessage: String = "") {

    class Builder {
        private var responseCode = BillingClient.BillingResponseCode.OK
        private var debugMessage = ""
        fun setResponseCode(code: Int) = apply { responseCode = code }
        fun setDebugMessage(message: String) = apply { debugMessage = message }
        fun build() = BillingResult(responseCode, debugMessage)
    }

    override fun toString() = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
