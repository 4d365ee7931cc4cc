/*
 * Serializable pairing of a SkuId with one characteristic; kotlinx serialization requires SkuId to
 * be serializable too.
 */
package com.lanteren.android.data.dto.productshort

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class ProductVariationDto(
    val sku: SkuId,
    val characteristic: ProductShortCharacteristicDto
)
