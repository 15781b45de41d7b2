/*
 * Signs in through the shared ApiClient with the given email and access token. It adds the
 * manager's app id, the device id and the package name, and returns the server's subscription
 * status.
 */
package app.billing

import app.billing2.ApiResult
import app.billing2.SubscriptionStatus
import app.iap.ApiClient
import app.util.DeviceUtils

/**
 * Calls the login server endpoint
 */
suspend fun loginServerAction(
    billingManager: BillingManager,
    email: String,
    accessToken: String
): ApiResult<SubscriptionStatus> {
    return ApiClient.getInstance(billingManager.application).signIn(
        email,
        billingManager.appId,
        DeviceUtils.getDeviceId(billingManager.application),
        accessToken,
        billingManager.application.packageName
    )
}
