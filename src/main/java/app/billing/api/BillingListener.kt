/*
 * Listener contract that adds nothing to BillingManager.BuyResultListener.
 */
package app.billing.api

import app.billing.BillingManager

interface BillingListener: BillingManager.BuyResultListener {
}
