/*
 * Holds a short product record decoded from JSON with kotlinx.serialization, nesting variance,
 * asset, digital-asset and background DTOs. Only name is required, and decoding fails without it;
 * every other property defaults to null, so an absent key decodes as null.
 */
package com.lanteren.android.data.dto.product.productshortlegacy

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.pdp.DigitalAssetProductDto
import com.lanteren.android.data.dto.pdp.ProductBackgroundDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several JSON keys differ from the property names: reference fills skuId, url fills thumbnail,
 * assets fills thumbnails, assets_v2 fills assetsV2 and productBackground fills background.
 * Unannotated properties use their own names as keys, so renaming one changes the key it reads.
 */
@Serializable
data class ProductShortDtoLegacy(
    @SerialName("name")
    val name: String,
    @SerialName("reference")
    val skuId: SkuId? = null,
    val category: String? = null,
    @SerialName("url")
    val thumbnail: String? = null,
    @SerialName("assets")
    val thumbnails: List<String>? = null,
    val color: String? = null,
    val colorIconUrl: String? = null,
    val id: String? = null,
    val formattedPrice: String? = null,
    val varianceColor: List<ProductVarianceDto>? = null,
    val showARModel: Boolean? = null,
    val productType: String? = null,
    val commercialTag: String? = null,
    val asset: AssetDto? = null,
    val isPriceFrom: Boolean? = null,
    @SerialName("productBackground")
    val background: ProductBackgroundDto? = null,
    val launchDate: String? = null,
    @SerialName("assets_v2")
    val assetsV2: List<DigitalAssetProductDto>? = null,
    val offerType: String? = null,
    val backInStock: Boolean? = null

)
