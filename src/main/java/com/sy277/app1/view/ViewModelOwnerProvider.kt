/*
 * A Function0 wrapper that calls the given owner producer on every invoke.
 */
package com.sy277.app1.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer()
}
