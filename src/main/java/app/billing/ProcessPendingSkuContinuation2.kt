/*
 * Runs a subscription check through the manager's checkSubFromGoogle.
 */
package app.billing

internal suspend fun ProcessPendingSkuContinuation2(manager: BillingManager) {

    manager.checkSubFromGoogle()

}
