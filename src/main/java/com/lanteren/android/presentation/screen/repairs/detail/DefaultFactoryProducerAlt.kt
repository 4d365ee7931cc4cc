/*
 * Returns the owner's default ViewModelProvider.Factory when it has one, and otherwise the
 * fragment's default factory.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultFactoryProducerAlt(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Forces the owner's Lazy on each call; an owner without a default factory makes the safe cast
     * return null.
     */
    override fun invoke() =
        (this.owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
