/*
 * LiveData that hands each set value to at most one observer callback. setValue raises a shared
 * pending flag, and the wrapped observer clears it atomically before it forwards. A value set
 * while no observer is active stays pending until one becomes active.
 */
package com.tp.inappbilling.utils

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only once after it has been set
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // This goes through setValue, so it raises the flag and delivers a null event.
        value = null
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
