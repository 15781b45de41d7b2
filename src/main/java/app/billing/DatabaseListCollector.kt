/*
 * Handles each emitted list of stored subscription statuses. Server-side entries and active local
 * purchases are kept, and inactive local purchases are sent to the server for verification. The
 * kept list then replaces the manager's subscriptions, and the first entry's entitlement flag goes
 * to preferences and lifetimePurchased.
 */
package app.billing

import app.billing2.ApiResult
import app.billing2.ResultStatus
import app.billing2.SubscriptionStatus
import prefs.AppPrefs
import utils.TrackingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class DatabaseListCollector(
    private val billingManager: BillingManager
) : FlowCollector<List<SubscriptionStatus>> {

    override suspend fun emit(value: List<SubscriptionStatus>) {
        val subscriptionStatuses = mutableListOf<SubscriptionStatus>()

        for (subscriptionStatus in value) {
            // Entries that are not local purchases are kept without any server call.
            if (!subscriptionStatus.isLocalPurchase) {
                subscriptionStatuses.add(subscriptionStatus)
                continue
            }

            if (subscriptionStatus.isEntitlementActive) {
                subscriptionStatuses.add(subscriptionStatus)
            } else {
                // Inactive local purchases are sent to the server first
                var verificationStatus: ApiResult<SubscriptionStatus>
                // The post runs on the IO dispatcher, and entries are handled one after another,
                // so each verification waits for the one before it.
                withContext(Dispatchers.IO) {
                    verificationStatus = billingManager.postPurchaseToServer(
                        subscriptionStatus.sku,
                        subscriptionStatus.purchaseToken
                    )
                }
                if (verificationStatus.status == ResultStatus.SUCCESS) {
                    billingManager.updateSubscriptionsFromNetwork(verificationStatus.data!!)
                } else {
                    val errorCode = verificationStatus.code
                    TrackingManager.tryInstance()?.trackError(errorCode!!)
                    when {
                        // Error 516 deletes the stored row by its primary key.
                        errorCode == 516 -> {
                            billingManager.database.subscriptionStatusDao().deleteByKey(
                                subscriptionStatus.primaryKey
                            )
                        }

                        errorCode == 522 -> {
                            // Error 522 marks the entry active and saves it, but like every
                            // inactive local purchase it stays out of this emission's list.
                            subscriptionStatus.isEntitlementActive = true
                            billingManager.database.subscriptionStatusDao().saveStatus(
                                subscriptionStatus
                            )
                        }

                        else -> {}
                    }
                }
            }
        }

        billingManager.setSubscriptions(subscriptionStatuses)
        // Only the first kept entry sets the flag: an empty list gives false, and [inactive,
        // active] also gives false.
        val lifetimePurchased = subscriptionStatuses.firstOrNull()?.isEntitlementActive ?: false
        AppPrefs.getInstance(billingManager.application).setPurchased(
            lifetimePurchased
        )
        billingManager.lifetimePurchased.postValue(lifetimePurchased)
    }
}
