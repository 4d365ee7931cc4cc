/*
 * Adapts a cart item model into a coupon removal, so only the item's id reaches the view model's
 * removeCoupon call.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel

internal class RemoveCouponAction(private val viewModel: NativeCartViewModel) : (CartItemIdUiModel) -> Unit {
    override fun invoke(cartItem: CartItemIdUiModel) { viewModel.removeCoupon(cartItem.id) }
}
