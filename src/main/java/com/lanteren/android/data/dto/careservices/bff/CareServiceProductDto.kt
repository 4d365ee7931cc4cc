/*
 * Serializable product entry pairing a SKU and display name with an optional image.
 */
package com.lanteren.android.data.dto.careservices.bff

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.foundation.model.domain.model.product.SkuId

import kotlinx.serialization.Serializable

/**
 * The null default on image lets payloads that omit it still decode.
 */
@Serializable
data class CareServiceProductDto(
    val sku: SkuId,
    val name: String,
    val image: AssetImageDto? = null,
)
