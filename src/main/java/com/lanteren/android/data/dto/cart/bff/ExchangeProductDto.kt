/*
 * Serializable product record for an exchange, carrying display attributes, price details and SKU.
 */
package com.lanteren.android.data.dto.cart.bff

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

/**
 * Optional attributes default to null, so serialized data may omit them.
 */
@Serializable
data class ExchangeProductDto(
    val carat: String? = null,
    val color: String? = null,
    val image: String? = null,
    val material: String? = null,
    val name: String,
    val priceInfo: CartPriceDto,
    val size: String? = null,
    val sku: SkuId,
)
