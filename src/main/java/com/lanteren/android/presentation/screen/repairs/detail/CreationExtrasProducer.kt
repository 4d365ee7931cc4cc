/*
 * Supplies CreationExtras for a view-model lookup: a given producer wins, then the owner's default
 * extras, else empty extras.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner's Lazy is only read when no extras producer is given.
     */
    override fun invoke() =
        this.extrasProducer?.invoke() ?: (this.owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
