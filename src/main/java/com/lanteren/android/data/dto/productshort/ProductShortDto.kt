/*
 * Holds a short product record decoded by kotlinx.serialization, where colorVariations, assets and
 * tryOn map to renamed properties and nullable fields default to null when absent.
 */
package com.lanteren.android.data.dto.productshort

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.product.virtualtryon.VirtualTryOnDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults, such as name, sku, showARModel and backInStock, must appear in the
 * input, or decoding fails with a missing-field error.
 */
@Serializable
data class ProductShortDto(
    val id: String? = null,
    val name: String,
    val mainAsset: AssetDto,
    val category: String? = null,
    val sku: SkuId,
    @SerialName("colorVariations")
    val colorVariationList: List<ProductVariationDto>,
    val color: ProductShortCharacteristicDto? = null,
    val showARModel: Boolean,
    val type: String,
    @SerialName("assets")
    val assetList: List<AssetDto>,
    val background: String? = null,
    val tag: String? = null,
    val launchDate: String? = null,
    val price: ProductShortPriceDto? = null,
    val isCustomized: Boolean,
    @SerialName("tryOn")
    val virtualTryOn: VirtualTryOnDto? = null,
    val backInStock: Boolean,
)
