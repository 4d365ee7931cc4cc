/*
 * Pairs a recommended product with its description and optional try-on data, which is read from
 * the "tryOn" key.
 */
package com.lanteren.android.data.dto.product.vto

import com.lanteren.android.data.dto.producttiny.ProductTinyDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * tryOnProduct defaults to null, so a payload without "tryOn" still decodes.
 */
@Serializable
data class RecommendationDto(
    val product: ProductTinyDto,
    val description: String,
    @SerialName("tryOn")
    val tryOnProduct: TryOnProductDto? = null,
)
