/*
 * Starts a producer coroutine that writes into a new channel and returns that coroutine as the
 * receiving side, plus a helper that suspends a producer until its channel closes. produce builds
 * the channel, wraps it in a ProducerCoroutine under the scope's combined context, registers the
 * optional completion handler and then starts the block.
 */
package app.channels

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun awaitClose(channel : ProducerScope<*>, block : () -> Unit) {
    // The identity check passes only when called from inside the producer coroutine itself.
    check(coroutineContext[Job] === channel) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            channel.invokeOnClose { cont.resume(Unit) } // we ignore close/cancellation exception here
        }
    } finally {
        // Runs whether the wait ends through the close callback or through cancellation of the
        // caller.
        block.invoke()
    }
}

public fun <E> produce(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = scope.newCoroutineContext(context)
    val coroutine = ProducerCoroutine<E>(newContext, channel)
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    // The coroutine is passed as the receiver, so block runs with it as its ProducerScope.
    coroutine.start(start, coroutine, block)
    return coroutine
}
