package app.call

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback

/**
 * Call that forwards its operations to a wrapped call.
 *
 * @param <TIn> the response object type of delegate Call
 * @param <TOut> the response object type of returned Call
 */
abstract class DelegatingCall<TIn, TOut>(
    protected val proxy: Call<TIn>
) : Call<TOut> {

    /**
     * clone() routes here, so a subclass must return a fresh wrapped call.
     */
    abstract fun copy(): Call<TOut>

    abstract fun enqueueResult(
        callback: Callback<TOut>
    )

    /**
     * Cancel and state queries reflect the wrapped call, not this wrapper.
     */
    override fun cancel() {
        proxy.cancel()
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled()
    }

    override fun isExecuted(): Boolean {
        return proxy.isExecuted()
    }

    override fun timeout(): okio.Timeout = proxy.timeout()

    override fun request(): Request {
        return proxy.request()
    }

    final override fun clone(): Call<TOut> {
        return copy()
    }

    /**
     * Final, so subclasses take over enqueueing only through enqueueResult.
     */
    final override fun enqueue(callback: Callback<TOut>) {
        return enqueueResult(callback)
    }

}
