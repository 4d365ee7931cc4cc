/*
 * Serializable wrapper around optional product care data, which becomes null when the input omits
 * it.
 */
package com.lanteren.android.data.dto.product.care

import kotlinx.serialization.Serializable

@Serializable
data class ProductCareContentDto(
    val productCare: ProductCareDto? = null,
)
