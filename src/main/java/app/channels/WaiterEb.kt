/*
 * Holder for a Waiter whose string form names the wrapped waiter.
 */
package app.channels

import kotlinx.coroutines.Waiter

internal class WaiterEB(@JvmField val waiter: Waiter) {
    override fun toString(): String = "WaiterEB($waiter)"
}
