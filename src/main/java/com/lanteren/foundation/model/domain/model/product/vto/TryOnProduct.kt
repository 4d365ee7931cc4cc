/*
 * Identifies a product by SKU and vtoId, with its type, optional stacking type, name, color,
 * optional looks and isDualEnabled flag.
 */
package com.lanteren.foundation.model.domain.model.product.vto

import com.lanteren.foundation.model.domain.model.product.SkuId

data class TryOnProduct(
    val sku: SkuId,
    val vtoId: String,
    val type: BeautyProductType,
    val stackingType: BeautyProductType?,
    val name: String,
    val color: Color,
    val looks: List<Look>?,
    val isDualEnabled: Boolean
)
