/*
 * Returns the store of the lazily resolved owner; the owner is resolved on the first call only.
 */
package com.sy277.app1.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner by ownerDelegate

        return owner.viewModelStore
    }
}
