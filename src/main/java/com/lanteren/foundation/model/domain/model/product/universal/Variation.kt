/*
 * One selectable product variant keyed by its SKU; icon, color family and finish default to null.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.product.SkuId

data class Variation(
    val sku: SkuId,
    val name: String,
    val iconUrl: String? = null,
    val colorFamily: String? = null,
    val finish: String? = null,
)
