/*
 * Records a viewed product's SKU id and identifier, with an optional timestamp and category.
 */
package com.lanteren.foundation.model.domain.model.product

import java.time.LocalDateTime

data class LastViewedProduct(
    val skuId: SkuId,
    val identifier: String,
    val dateTime: LocalDateTime?,
    val categoryId: String?
)
