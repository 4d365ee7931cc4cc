/*
 * Wraps the view model's removeItem call as a one-argument callback, passing the whole cart item
 * model rather than just its id.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel

internal class RemoveItemAction(
    private val viewModel: NativeCartViewModel
) : (CartItemUiModel) -> Unit {
    override fun invoke(cartItem: CartItemUiModel) { viewModel.removeItem(item = cartItem) }
}
