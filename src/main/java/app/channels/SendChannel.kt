/*
 * Producer side of a channel: suspending or immediate sending, closing, and close callbacks.
 */
package app.channels

interface SendChannel<E> {
    suspend fun send(element : E)

    fun invokeOnClose(handler : (Throwable?) -> Unit)

    fun offer(element : E) : Any

    fun close(cause : Throwable? = null) : Boolean

    fun isClosedForSend() : Boolean
}
