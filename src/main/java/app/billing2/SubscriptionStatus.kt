package app.billing2

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.billing.BillingManager

/**
 * One row per stored subscription. Room assigns primaryKey on insert while it is still 0.
 */
@Entity(tableName = "subscriptions")
data class SubscriptionStatus(
    @PrimaryKey(autoGenerate = true) var primaryKey: Int = 0,

    var subscriptionStatusJson: String? = null,

    var isLocalPurchase: Boolean = false,
    var email: String? = null,

    var sku: String,
    var purchaseToken: String,

    // Whether the user is in an active entitlement period
    var isEntitlementActive: Boolean = false,

    // Whether auto-renewal is enabled
    var willRenew: Boolean = false,

    // Time expired on
    var activeUntilMillisec: Long = 0L,

    // Free trial status:
    // - false: regular subscription
    // - true: free trial
    var isFreeTrial: Boolean = false,
    // Grace period status
    var isGracePeriod: Boolean = false,
    // Account hold status
    var isAccountHold: Boolean = false,
    // Pausing status
    var isPaused: Boolean = false,
    // Pausing resume time
    var autoResumeTimeMillis: Long = 0L,

    var cancelReason: String = "",
) {

    companion object FACTORY {
        /**
         * Calls BillingManager.setState before building the row, so every call also updates that
         * state. Email, grace, hold, pause and JSON fields keep their defaults.
         */
        fun fromSubscription(userSubscription: UserSubscription): SubscriptionStatus {
            BillingManager.getInstance().setState(userSubscription)

            return SubscriptionStatus(
                sku = userSubscription.skuId,
                purchaseToken = userSubscription.purchaseToken,
            ).apply {
                isLocalPurchase = false
                isEntitlementActive = userSubscription.isVIP
                // Null server values become false, 0L or "" because these fields are non-null.
                willRenew = userSubscription.autoRenewing ?: false
                activeUntilMillisec = userSubscription.expiryTimeMillis ?: 0L
                // Payment state 2 marks a free trial
                isFreeTrial = (userSubscription.paymentState == 2)
                autoResumeTimeMillis = userSubscription.autoResumeTimeMillis ?: 0L
                cancelReason = userSubscription.cancelReason ?: ""
            }
        }
    }
}
