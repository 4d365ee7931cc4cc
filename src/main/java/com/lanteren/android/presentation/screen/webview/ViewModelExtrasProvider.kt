/*
 * Supplies view-model creation extras: an explicit provider's non-null result wins, then the
 * lazily resolved owner's default extras, then empty extras.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing provider, or one that returns null, falls through to the owner.
        extrasProvider?.invoke()?.let { return it }
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
