/*
 * Adapts a cart item model into a coupon request, passing only the item's id to the view model's
 * applyCoupon call.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel

internal class ApplyCouponAction(private val viewModel: NativeCartViewModel) : (CartItemIdUiModel) -> Unit {
    override fun invoke(cartItem: CartItemIdUiModel) { viewModel.applyCoupon(cartItem.id) }
}
