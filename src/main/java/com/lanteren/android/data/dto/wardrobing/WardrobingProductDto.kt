/*
 * Serializable product record whose fields all default to null, so missing keys still decode.
 */
package com.lanteren.android.data.dto.wardrobing

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class WardrobingProductDto(
    val sku: SkuId? = null,
    val name: String? = null,
    val contentUrl: String? = null,
)
