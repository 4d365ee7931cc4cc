package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.product.ProductDisclaimer
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.ProductMedia
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.virtualtryon.VirtualTryOn

/**
 * Represent every common information shared between Product variants.
 *
 * @property type Represents the product category.
 * @property description Represents the product's description.
 */
public data class Product(
    public val sku: SkuId,
    public val name: String,
    public val packagingVariation: PackagingVariation? = null,
    public val commercialTag: String? = null,
    public val skuKey: String?,
    public val identifier: ProductId,
    public val type: ProductType,
    public val description: String? = null,
    public val backupDisclaimer: ProductDisclaimer? = null,
    public val panelInfos: List<PanelInfo>? = null,
    public val environmentInfo: List<EnvironmentInfo>? = null,
    public val background: ProductBackground,
    public val variations: Map<VariationType, List<Variation>>,
    public val medias: List<ProductMedia>,
    public val detailedFeature: DetailedFeature,
    public val bundleSkuIds: List<SkuId>? = null,
    public val virtualTryOn: VirtualTryOn? = null,
    public val edito: Edito? = null,
    public val color: String? = null,
    public val colorIconUrl: String? = null,
    public val colorFamily: String? = null,
    public val finish: String? = null,
    public val material: String? = null,
    public val materialIconUrl: String? = null,
    public val size: String? = null,
    public val carat: String? = null,
    public val webUrl: String,
    public val width: Size? = null,
    public val depth: Size? = null,
    public val height: Size? = null,
    public val isSizeVariationHidden: Boolean = false,
    public val isSizeGuideHidden: Boolean,
    public val isBackInStock: Boolean,
    public val isWishlistable: Boolean,
    public val isARAvailable: Boolean,
    public val isLocateInStore: Boolean,
    public val isDiamond: Boolean,
    public val isSylaLixEnabled: Boolean,
    public val isSelraTiaEnabled: Boolean,
    public val isBundle: Boolean,
    public val isMeltaLin: Boolean,
    public val isHorizonSpeaker: Boolean,
    public val sellableStatus: SellableStatus,
    public val customization: ProductCustomization?,
    public val assets: List<DigitalAssetProduct> = listOf(),
    public val mainAsset: DigitalAssetProduct? = null,
    public val launchDate: String? = null,
    public val language: String? = null,
    public val highlights: List<Highlight>? = null,
    public val editorialContents: List<EditorialContent> = listOf(),
    public val modelSizeVariationList: List<ModelSizeVariation> = listOf(),
    public val shareUrl: String? = null,
)
