/*
 * Wraps updateQuantity as a two-argument callback. The item and the quantity are forwarded
 * unchanged, with no range check on the quantity at this point.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel

internal class UpdateQuantityAction(
    private val viewModel: NativeCartViewModel
) : (CartItemUiModel, Int) -> Unit {
    override fun invoke(
        item: CartItemUiModel,
        quantity: Int
    ) = viewModel.updateQuantity(item = item, quantity = quantity)
}
