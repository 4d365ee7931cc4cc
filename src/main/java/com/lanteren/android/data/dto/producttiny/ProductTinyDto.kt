/*
 * Holds a compact product record that kotlinx.serialization decodes, nesting an image and an
 * optional short-form price.
 */
package com.lanteren.android.data.dto.producttiny

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.productshort.ProductShortPriceDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

/**
 * Only name, image and sku must appear in the input; fields with null defaults may be missing.
 */
@Serializable
data class ProductTinyDto(
    val id: String? = null,
    val name: String,
    val image: AssetImageDto,
    val sku: SkuId,
    val price: ProductShortPriceDto? = null,
    val background: String? = null,
    val color: String? = null,
)
