package com.lanteren.android.data.dto.cart.bff

import com.lanteren.android.data.dto.cart.common.CartErrorDto
import kotlinx.serialization.Serializable

/**
 * One cart; errors are optional.
 */
@Serializable
data class CartResponseMultipleDto(
    val cart: CartDto,
    val errors: List<CartErrorDto>? = null,
)
