/*
 * Chooses a view model factory: the owner's default factory when the owner has one, otherwise the
 * fragment's own default factory.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = ownerLazy.value.let { value ->
            if (value is HasDefaultViewModelProviderFactory) {
                value.defaultViewModelProviderFactory
            } else {
                // Null marks an owner without a default factory and sends control to the fragment
                // fallback below.
                null
            }
        }
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
