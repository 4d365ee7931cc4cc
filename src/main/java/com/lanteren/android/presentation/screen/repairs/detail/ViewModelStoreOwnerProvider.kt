/*
 * Wraps an owner producer as its own function type and calls it again on each invoke, with no
 * caching.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
