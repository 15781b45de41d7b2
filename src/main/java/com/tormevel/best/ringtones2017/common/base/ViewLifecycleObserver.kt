/*
 * Supplies an observer for a fragment's view LifecycleOwner LiveData that, for each non-null owner
 * emitted, registers a lifecycle observer which clears the delegate's binding when that view
 * lifecycle is destroyed.
 */
package com.tormevel.best.ringtones2017.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class ViewLifecycleObserver(
    private val delegate: FragmentViewBindingDelegate<*>
) : DefaultLifecycleObserver {
    val viewLifecycleOwnerLiveDataObserver: Observer<LifecycleOwner?> =
        LifecycleOwnerObserver(delegate)

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    private class LifecycleOwnerObserver(
        private val delegate: FragmentViewBindingDelegate<*>
    ) : Observer<LifecycleOwner?> {
        override fun onChanged(value: LifecycleOwner?) {
            onLifecycleOwnerChanged(delegate, value)
        }

        companion object {
            private fun onLifecycleOwnerChanged(
                delegate: FragmentViewBindingDelegate<*>,
                viewLifecycleOwner: LifecycleOwner?
            ) {
                // A null owner means there is no view right now, so nothing is registered.
                viewLifecycleOwner ?: return

                // A new observer is added for each emitted owner, so each view instance clears the
                // binding when its own lifecycle ends.
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // This drops the reference to the destroyed view hierarchy, so reading the
                        // delegate afterwards throws until binding is set again.
                        delegate.binding = null
                    }
                })
            }
        }

    }
}
