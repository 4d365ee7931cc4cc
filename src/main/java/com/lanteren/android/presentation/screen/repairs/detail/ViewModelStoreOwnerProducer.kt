/*
 * Adapts a function into a ViewModelStoreOwner producer that calls it again on every invoke.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = producer()
}
