/*
 * Serializable record of one size variation, with its SKU, name, wearings and dimensions.
 */
package com.lanteren.android.data.dto.pdp

import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

/**
 * Fields defaulted to null may be missing from the input; the others must be present to decode.
 */
@Serializable
data class ModelSizeVariationDto(
    val skuId: SkuId,
    val productId: ProductId? = null,
    val name: String,
    val mediaUrl: String? = null,
    val wearings: List<WearingDto>,
    val dimensions: DimensionsDto,
)
