package com.lanteren.foundation.model.domain.model.producttiny

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortPrice

/**
 * Lightweight product model.
 */
data class ProductTiny(
    val id: ProductId?,
    val name: String,
    val image: AssetImage,
    val sku: SkuId,
    val price: ProductShortPrice?,
    val background: ProductBackground,
    val color: String? = null,
)
