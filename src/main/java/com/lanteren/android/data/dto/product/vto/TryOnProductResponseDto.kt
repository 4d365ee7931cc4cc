/*
 * Wraps the try-on products of one response; the products list is required but may be empty.
 */
package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.Serializable

@Serializable
data class TryOnProductResponseDto(
    val products: List<TryOnProductDto>,
)
