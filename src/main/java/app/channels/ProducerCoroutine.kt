/*
 * Coroutine that owns a channel and closes it when it finishes: with no cause on normal
 * completion, or with the cause when cancelled.
 */
package app.channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
internal class ProducerCoroutine<E>(
    parentContext : CoroutineContext,
    channel : Channel<E>)
    : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), ProducerScope<E> {
    override fun onCancelled(cause : Throwable, handled : Boolean) {
        // A cause is passed to handleCoroutineException only when close returns false and the
        // cause was not already handled.
        if (!channel.close(cause) && !handled)
            handleCoroutineException(context, cause)
    }

    override fun onCompleted(value : Unit) {
        channel.close()
    }

    override val isActive : Boolean
        get() = super.isActive
}
