package com.lanteren.foundation.model.domain.model.cart

import com.lanteren.foundation.model.domain.error.cart.CartMultipleError

/**
 * Cart API response
 * @property [cart] The updated cart object
 * @property [errors] List of errors associated with the operation
 */
data class CartResponse(
    val cart: Cart,
    val errors: List<CartMultipleError>,
)
