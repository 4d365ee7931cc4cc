/*
 * Serializable editorial block of a section: a required asset plus an optional SKU that defaults
 * to null when absent.
 */
package com.lanteren.android.data.dto.productshort

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class SectionEditorialDto(
    val asset: AssetDto,
    val sku: SkuId? = null,
)
