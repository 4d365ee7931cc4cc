/*
 * Serializable theme list entry pairing a short product with an optional brand content asset.
 */
package com.lanteren.android.data.dto.catalog.quarovo

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.productshort.ProductShortDto
import kotlinx.serialization.Serializable

@Serializable
data class QuaroVoThemeItemDto(
    val product: ProductShortDto,
    val brandContent: AssetDto?,
)
