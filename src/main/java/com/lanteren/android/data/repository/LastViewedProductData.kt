/*
 * Serializable record of one last-viewed product: SKU, identifier, timestamp text and optional
 * category.
 */
package com.lanteren.android.data.repository

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class LastViewedProductData(
    val skuId: SkuId,
    val identifier: String,
    val dateTime: String,
    val categoryId: String?
)
