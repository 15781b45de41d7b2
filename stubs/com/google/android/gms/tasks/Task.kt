// Stand-in for Google Play services' com.google.android.gms.tasks.Task and its listeners, Tasks and
// TaskCompletionSource: a result that completes once and calls its listeners (on the main thread) when it does.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)

abstract class Task<T> {
    abstract val isComplete: Boolean
    abstract val isSuccessful: Boolean
    abstract val isCanceled: Boolean
    abstract val result: T
    abstract val exception: Exception?
    abstract fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T>
    abstract fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T>
    abstract fun addOnFailureListener(listener: OnFailureListener): Task<T>
}

class TaskCompletionSource<T> {
    private val impl = TaskImpl<T>()
    val task: Task<T> get() = impl
    fun setResult(result: T) = impl.complete(result, null)
    fun setException(e: Exception) = impl.complete(null, e)
}

internal class TaskImpl<T> : Task<T>() {
    private val lock = Object()
    private var done = false
    private var value: T? = null
    private var error: Exception? = null
    private val listeners = ArrayList<OnCompleteListener<T>>()
    private val main = Handler(Looper.getMainLooper())

    fun complete(result: T?, e: Exception?) {
        val toCall: List<OnCompleteListener<T>>
        synchronized(lock) {
            check(!done) { "Task is already complete" }
            done = true
            value = result
            error = e
            toCall = ArrayList(listeners)
            listeners.clear()
        }
        toCall.forEach { l -> main.post { l.onComplete(this) } }
    }

    override val isComplete: Boolean get() = synchronized(lock) { done }
    override val isSuccessful: Boolean get() = synchronized(lock) { done && error == null }
    override val isCanceled: Boolean get() = false

    @Suppress("UNCHECKED_CAST")
    override val result: T
        get() = synchronized(lock) {
            check(done) { "Task is not yet complete" }
            error?.let { throw RuntimeExecutionException(it) }
            value as T
        }
    override val exception: Exception? get() = synchronized(lock) { error }

    override fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        val now = synchronized(lock) { if (!done) listeners.add(listener); done }
        if (now) main.post { listener.onComplete(this) }
        return this
    }

    override fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> =
        addOnCompleteListener { if (it.isSuccessful) listener.onSuccess(it.result) }

    override fun addOnFailureListener(listener: OnFailureListener): Task<T> =
        addOnCompleteListener { t -> t.exception?.let { listener.onFailure(it) } }
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = TaskCompletionSource<T>().apply { setResult(result) }.task

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = TaskCompletionSource<T>().apply { setException(e) }.task
}
