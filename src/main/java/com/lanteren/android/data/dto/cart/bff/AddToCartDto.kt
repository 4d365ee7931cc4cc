/*
 * Serializable request body carrying the list of items to add to the cart.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class AddToCartDto(
    val items: List<AddToCartItemDto>,
)
