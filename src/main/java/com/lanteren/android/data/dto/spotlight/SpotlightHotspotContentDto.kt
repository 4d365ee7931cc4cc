/*
 * Serializable hotspot content whose product SKU and detail are both optional and default to null
 * when absent from the input.
 */
package com.lanteren.android.data.dto.spotlight

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class SpotlightHotspotContentDto(
    val productSku: SkuId? = null,
    val detail: SpotlightHotspotDetailDto? = null
)
