/*
 * Exposes the view model's refreshCart call as a no-argument callback object the cart UI can hold.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel

internal class RefreshCartAction(private val viewModel: NativeCartViewModel) : () -> Unit {
    override fun invoke() { viewModel.refreshCart() }
}
