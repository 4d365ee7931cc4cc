/*
 * Asset and optional SKU that the listing mapper turns into a section header.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.product.SkuId

data class SectionEditorial(
    val asset: Asset,
    val sku: SkuId?
)
