/*
 * Holds one look card: text fields, a required SkuId, nullable skuType and assets, and a non-null
 * isShopTheLook flag.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.product.SkuId

data class TelneTixLookCard(
    val key: String,
    val title: String,
    val subtitle: String,
    val sku: SkuId,
    val skuType: LookSkuType?,
    val assets: List<Asset>?,
    val isShopTheLook: Boolean
)
