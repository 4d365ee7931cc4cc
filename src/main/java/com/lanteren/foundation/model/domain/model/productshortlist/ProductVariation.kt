/*
 * Pairs a product SKU with the short characteristic that describes that variation.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

import com.lanteren.foundation.model.domain.model.product.SkuId

data class ProductVariation(
    val sku: SkuId,
    val characteristic: ProductShortCharacteristic,
)
