/*
 * Pairs a brand content header asset with a list of legacy short products, both nullable.
 */
package com.lanteren.android.data.dto.product.productshortlegacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductBrandContentDto(
    @SerialName("asset") val header: ProductBrandContentAssetDto? = null,
    val products: List<ProductShortDtoLegacy>? = null,
)
