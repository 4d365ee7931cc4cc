/*
 * Forwards each invoke to the wrapped producer and does not cache the returned
 * ViewModelStoreOwner.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducerAlt(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = producer()
}
