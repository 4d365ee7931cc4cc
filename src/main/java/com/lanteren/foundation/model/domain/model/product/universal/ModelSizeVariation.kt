/*
 * Size variant of a model, keyed by SkuId, with a name, dimensions text, optional media URL and
 * Wearing entries.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Equality and hashCode include wearingList, so variations differing only in their Wearing entries
 * are unequal.
 */
data class ModelSizeVariation(
    val sku: SkuId,
    val productId: ProductId?,
    val name: String,
    val mediaUrl: String?,
    val dimensions: String,
    val wearingList: List<Wearing>
)
