/*
 * Holds an optional availability list; a missing field decodes as null.
 */
package com.lanteren.android.data.dto.product.stock.shared

import kotlinx.serialization.Serializable

@Serializable
data class ProductStockDto(
    val skuAvailability: List<SkuAvailabilityDto>? = null,
)
