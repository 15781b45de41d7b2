/*
 * Consumer side of a channel: suspending or immediate receive, iteration and cancellation.
 */
package app.channels

import java.util.concurrent.CancellationException

interface ReceiveChannel<out E> {

    public operator fun iterator() : ChannelIterator<E>

    suspend fun receive() : E

    fun poll() : E?

    fun cancel(cause : CancellationException)
}
