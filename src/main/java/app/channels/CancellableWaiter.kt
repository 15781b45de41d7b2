/*
 * Adapts a cancellable continuation to the Waiter interface by handing segment-cell cancellation
 * registration to it; continuation must be set before first use.
 */
package app.channels

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment

private class CancellableWaiter<E2> : Waiter {
    lateinit var continuation: CancellableContinuationImpl<ChannelResult<E2>>

    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        continuation.invokeOnCancellation(segment, index)
    }
}
