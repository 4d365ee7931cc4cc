/*
 * Serializable payload holding one required SkuId, used as a 3D section's data.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class TelneTix3DDataDto(
    val sku: SkuId,
)
