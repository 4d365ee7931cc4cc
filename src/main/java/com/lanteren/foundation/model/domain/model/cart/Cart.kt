/*
 * Immutable snapshot of a whole cart: its items and count, optional price information, gift
 * option, shopping bag and optional sample.
 */
package com.lanteren.foundation.model.domain.model.cart

/**
 * Only displayTax has a default (false); priceInfo and cartSample may be null.
 */
data class Cart(
    val identifier: String,
    val itemCount: Int,
    val cartItems: List<CartItem>,
    val priceInfo: CartPriceInformation?,
    val giftOption: GiftOption,
    val displayTax: Boolean = false,
    val shoppingBag: ShoppingBag,
    val containsPerfume: Boolean,
    val cartSample: CartSample?,
    val isPaypalEnabled: Boolean,
)
