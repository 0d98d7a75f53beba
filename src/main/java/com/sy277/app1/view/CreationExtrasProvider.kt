/*
 * Supplies creation extras for a view model: the caller's producer if it returns non-null, else
 * the owner's default extras, else an empty set.
 */
package com.sy277.app1.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()

        if (extras != null) {
            return extras
        }

        // The owner is resolved only when it is needed.
        val owner by ownerDelegate

        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
