package com.lanteren.android.data.dto.pdp

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

/**
 * A finish variation of a product, identified by its SKU.
 */
@Serializable
public data class FinishVariationDto(
    val sku: SkuId,
    val finish: String,
)
