/*
 * Wraps setItemSelected as a one-argument callback whose selected flag is fixed to true, so this
 * callback can only select an item and never deselect it.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel

internal class SetItemSelectedAction(
    private val viewModel: NativeCartViewModel
) : (CartItemUiModel) -> Unit {
    override fun invoke(cartItem: CartItemUiModel) {
        viewModel.setItemSelected(selected = true, item = cartItem)
    }
}
