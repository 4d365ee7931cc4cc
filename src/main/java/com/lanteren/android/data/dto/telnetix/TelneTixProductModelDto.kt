/*
 * Pairs a required SkuId with an optional asset, which defaults to null when missing.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixProductModelDto(
    val asset: AssetDto? = null,

    val sku: SkuId
)
