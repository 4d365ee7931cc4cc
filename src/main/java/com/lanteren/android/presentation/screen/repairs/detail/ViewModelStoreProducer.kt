/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is resolved on the first
 * invoke.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
