/*
 * Serializable cart sample payload: a selection limit and the offered sample items.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class CartSampleDto(
    val maxSelectionCount: Int,
    val items: List<CartSampleItemDto>
)
