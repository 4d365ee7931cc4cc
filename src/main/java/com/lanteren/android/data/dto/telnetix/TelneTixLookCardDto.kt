/*
 * Carries one card's optional text fields, a SKU with its type string and its assets as a
 * kotlinx-serializable data holder.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when a payload omits any of these fields.
 */
@Serializable
data class TelneTixLookCardDto(
    val key: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val sku: SkuId? = null,
    val skuType: String? = null,
    val assets: List<AssetDto>? = null,
)
