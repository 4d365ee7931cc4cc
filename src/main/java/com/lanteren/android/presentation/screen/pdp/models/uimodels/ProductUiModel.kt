/*
 * Holds the parcelable state of one product-detail screen: identity, texts, media, variations,
 * flags, availability and sellable status, mostly with defaults so callers set only what they
 * know. It also derives mainImage once per construction from medias, picks a size variation list
 * on each read of rightSizeVariationList, and can turn environmentInfo into a panel item appended
 * to a caller's list. That extension is a member, so it can only be called where a ProductUiModel
 * is the receiver in scope, for example inside with(product).
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.VirtualTryOnUiModel
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.product.universal.ProductType
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * isSelraTiaEnabled, editorialContents and modelSizeVariationList have no defaults, so every
 * construction must supply them.
 */
@Parcelize
data class ProductUiModel(
    val sku: SkuIdUiModel = SkuIdUiModel.EMPTY,
    val name: String = "",
    val skuKey: String? = null,
    val packagingVariation: String? = null,
    val commercialTag: String? = null,
    internal val identifier: ProductIdUiModel = ProductIdUiModel.EMPTY,
    val type: ProductType = ProductType.PRODUCT,
    val description: String? = null,
    val panelInfos: List<PanelInfoUiModel>? = null,
    internal val environmentInfo: List<EnvironmentInfoUiModel>? = null,
    val background: ProductBackground = ProductBackground.DEFAULT,
    val variations: Map<VariationType, List<VariationUiModel>> = emptyMap(),
    val medias: List<ProductMediaUiModel> = emptyList(),
    internal val detailedFeature: DetailedFeatureUiModel = DetailedFeatureUiModel.None,
    val bundleSkuIds: List<SkuIdUiModel>? = null,
    val virtualTryOn: VirtualTryOnUiModel? = null,
    internal val edito: EditoUiModel? = null,
    val color: String? = null,
    val colorIconUrl: String? = null,
    val colorFamily: String? = null,
    val finish: String? = null,
    val material: String? = null,
    val materialIconUrl: String? = null,
    val size: String? = null,
    val carat: String? = null,
    val language: String? = null,
    val webUrl: String = "",
    val width: SizeUiModel? = null,
    val depth: SizeUiModel? = null,
    val height: SizeUiModel? = null,
    val isSizeVariationHidden: Boolean = false,
    val isSizeGuideHidden: Boolean = false,
    val isBackInStock: Boolean = false,
    val isWishlistable: Boolean = false,
    val isARAvailable: Boolean = false,
    val isLocateInStore: Boolean = false,
    val isDiamondProductAndPDPFeatureEnabled: Boolean = false,
    val isSylaLixEnabled: Boolean = false,
    val isSelraTiaEnabled: Boolean,
    val isBundle: Boolean = false,
    val isMeltaLin: Boolean = false,
    val isHorizonSpeaker: Boolean = false,
    val skuAvailability: SkuAvailabilityUiModel? = null,
    val disclaimer: ProductDisclaimerUiModel? = null,
    val sellableStatus: SellableStatusUiModel = SellableStatusUiModel.NotSellableUiModel(
        NotSellableReasonUiModel.NotECommerceUiModel(null)
    ),
    val customization: ProductCustomizationUiModel? = null,
    val launchDate: String? = null,
    val highlights: List<HighlightUiModel>? = null,
    val editorialContents: List<EditorialContentUiModel>,
    val modelSizeVariationList: List<ModelSizeVariationUiModel>,
    val shareUrl: String? = null,
) : Parcelable {

    companion object

    /**
     * Adds a panel item built from the environment info, if there is any.
     */
    fun ArrayList<PanelInfoItem>.addPanelInfoItems(
        title: String,
        onCallback: (String) -> Unit
    ) {
        // A null or empty environmentInfo stops the chain, so nothing is added. Otherwise each
        // entry becomes one block, and all the blocks go into a single item, so three entries give
        // one item with three blocks.
        environmentInfo?.takeIf { it.isNotEmpty() }
            ?.map {
                PanelInfoNativeBlock(it.label, it.bulletPoints, it.imageUrl)
            }
            ?.let {
                // When invoked, the tracking lambda passes the same title back to onCallback, so
                // the caller can tell which panel fired it.
                add(
                    PanelInfoNativeItem(
                        content = it,
                        title = title,
                        tracking = { onCallback(title) }
                    )
                )
            }
    }

    // This value is not written to the parcel. Its initializer runs again from medias whenever an
    // instance is constructed, including on unparcelling, and it is null when medias holds no
    // ProductImageUiModel.
    @IgnoredOnParcel
    val mainImage: ProductImageUiModel? = medias.filterIsInstance<ProductImageUiModel>().firstOrNull()

    val rightSizeVariationList: Pair<VariationType, List<VariationUiModel>>?
        get() {
            // This local reads the MODEL_SIZE entry of variations and shadows the constructor
            // property of the same name. orEmpty turns a missing key into an empty list.
            val modelSizeVariationList = variations[VariationType.MODEL_SIZE].orEmpty()
            val sizeVariationList = variations[VariationType.SIZE].orEmpty()
            // A list is chosen only if it has two or more entries, and SIZE is checked first. For
            // example, SIZE with 1 entry and MODEL_SIZE with 3 gives the MODEL_SIZE pair. Both
            // with 2 gives SIZE, and neither above 1 gives null.
            return when {
                sizeVariationList.size > 1 -> VariationType.SIZE to sizeVariationList
                modelSizeVariationList.size > 1 -> VariationType.MODEL_SIZE to modelSizeVariationList
                else -> null
            }
        }

    /**
     * This function returns isDiamondProductAndPDPFeatureEnabled property.
     */
    fun isDiamondProductAndPdpFeatureEnabled(): Boolean = isDiamondProductAndPDPFeatureEnabled
}
