/*
 * Holds the cart state shown on screen. The tracking mappers read cartItems and priceInfo from it;
 * priceInfo may be null, which leaves the tracked currency empty.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag

data class CartUiModel(
    val identifier: String,
    val itemCount: Int,
    val cartItems: List<CartItemUiModel>,
    val priceInfo: CartPriceInformationUiModel?,
    val giftOption: GiftOption,
    val displayTax: Boolean = false,
    val shoppingBag: ShoppingBag,
    val containsPerfume: Boolean,
    val cartSamples: CartSampleUiModel?,
    val isPaypalEnabled: Boolean
)
