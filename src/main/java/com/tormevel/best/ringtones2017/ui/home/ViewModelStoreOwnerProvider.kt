/*
 * Casts whatever the provider returns to a ViewModelStoreOwner. It throws if that value is null or
 * of another type.
 */
package com.tormevel.best.ringtones2017.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
