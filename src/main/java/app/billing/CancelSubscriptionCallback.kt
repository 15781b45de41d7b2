/*
 * Runs the given action once and suspends until it finishes.
 */
package app.billing

suspend fun cancelSubscriptionCallback(action: Action) {
    action()
}
