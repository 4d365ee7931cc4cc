/*
 * Describes one brand content asset as an optional image URL and an optional video, each null when
 * absent.
 */
package com.lanteren.android.data.dto.product.productshortlegacy

import com.lanteren.android.data.dto.common.AssetVideoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductBrandContentAssetDto(
    @SerialName("image") val imageUrl: String? = null,
    @SerialName("video") val assetVideo: AssetVideoDto? = null,
)
