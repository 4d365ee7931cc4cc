/*
 * Exposes the view model's getCartFull call as a no-argument callback object.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel

internal class GetCartFullAction(private val viewModel: NativeCartViewModel) : () -> Unit {
    override fun invoke() { viewModel.getCartFull() }
}
