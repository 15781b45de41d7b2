/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * invocation only.
 */
package com.tormevel.best.ringtones2017.ui.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
