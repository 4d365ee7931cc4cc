/*
 * Describes the JSON shape of a product detail response as decoded by kotlinx.serialization: one
 * flat record with identifiers, display text, boolean flags, nested characteristic, media and
 * asset objects, and lists of related SKUs and variations. It holds data only, and decoding fills
 * each property from the JSON key of the same name unless a SerialName overrides it.
 */
package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.product.virtualtryon.VirtualTryOnDto
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a default are optional keys and become null when absent. Properties without one,
 * including the four non-null lists, must be present or decoding throws, though those lists may
 * arrive empty. Three properties read differently named keys through SerialName, so renaming them
 * in Kotlin keeps the wire format, while renaming any other property changes the key it expects.
 */
@Serializable
data class ProductDto(
    val sku: SkuId,
    val name: String,
    val commercialTag: String? = null,
    val productId: ProductId,
    val shortDescription: String? = null,
    val detailedDescription: String? = null,
    val webPath: String,
    val background: ProductBackgroundDto,
    val locateInStore: Boolean,
    val backInStock: Boolean,
    val showARModel: Boolean,
    val hideAddToWishlist: Boolean,
    val sizeGuide: Boolean,
    val isSizeVariationHidden: Boolean,
    val isDiamond: Boolean,
    val isBackOrder: Boolean? = null,
    val dimensions: DimensionsDto? = null,
    @SerialName("tryOn") val virtualTryOn: VirtualTryOnDto? = null,
    @SerialName("disclaimers") val backupDisclaimer: ProductDisclaimerDto? = null,
    val color: ProductCharacteristicsDto? = null,
    val material: ProductCharacteristicsDto? = null,
    val carat: ProductCharacteristicsDto? = null,
    val size: ProductCharacteristicsDto? = null,
    val language: ProductCharacteristicsDto? = null,
    val edito: EditoDto? = null,
    val medias: List<MediaDto>? = null,
    val skus: List<ProductSkuModelDto>,
    val skuLook: List<ProductSkuModelDto>? = null,
    val isRelatedTo: List<ProductSkuModelDto>,
    val modelSizeVariations: List<ModelSizeVariationDto>,
    @SerialName("panelInformations") val panelInformation: List<PanelInformationDto>? = null,
    val sellableStatus: SellableStatusDto,
    val customization: ProductCustomizationDto? = null,
    val packagingVariation: String? = null,
    val assets: List<DigitalAssetProductDto>? = null,
    val mainAsset: DigitalAssetProductDto? = null,
    val details: List<ProductDetailDto>? = null,
    val highlights: List<HighlightDto>? = null,
    val editorialContents: List<EditorialContentDto>? = null,
    val finish: ProductCharacteristicsDto? = null,
    val isSelraTiaEnabled: Boolean,
    val finishVariations: List<FinishVariationDto>,
    val shareUrl: String? = null,
)
