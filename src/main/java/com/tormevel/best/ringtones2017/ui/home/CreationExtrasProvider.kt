/*
 * Supplies CreationExtras for a ViewModel lookup. It prefers the given producer, then the owner's
 * default extras, then an empty set.
 */
package com.tormevel.best.ringtones2017.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.let { it() } ?: run {
            val owner = ownerLazy.value
            // This return leaves invoke directly. The owner is only resolved when no producer was
            // given.
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
