/*
 * Wraps another owner-producing function so each call delegates to it, without caching the result.
 */
package com.tormevel.best.ringtones2017.ui.detail

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
