/*
 * Fetches the user's purchases from the repository. Along with the user id and token it sends the
 * manager's app id, this device's id and the package name.
 */
package app.billing

import app.billing2.ApiResult
import app.billing2.SubscriptionStatus
import app.util.DeviceUtils

suspend fun loadUserSubscriptionAction(
    billingManager: BillingManager,
    userId: String,
    tokenValue: String
): ApiResult<SubscriptionStatus> {
    return billingManager.repository.fetchUserPurchases(
        userId,
        billingManager.appId,
        DeviceUtils.getDeviceId(billingManager.application.applicationContext),
        billingManager.application.packageName,
        tokenValue
    )
}
