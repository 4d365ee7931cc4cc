/*
 * Lists every analytics occurrence the wardrobing screens report as one closed set: screen views,
 * likes, product-page openings, recommendation clicks and shares. Some cases carry a result count,
 * a SKU or a list position, which toHit reads.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface WardrobingTrackingUiModel {
    data class WardrobingListScreen(val results: Int) : WardrobingTrackingUiModel
    data object WardrobingBoardScreen : WardrobingTrackingUiModel
    data object WardrobingProductScreen : WardrobingTrackingUiModel
    data object WardrobingLookScreen : WardrobingTrackingUiModel
    data object RecommendationClickEvent : WardrobingTrackingUiModel
    data class ProductLikedEvent(val sku: SkuIdUiModel) : WardrobingTrackingUiModel
    data class LookProductLikedEvent(val sku: SkuIdUiModel) : WardrobingTrackingUiModel
    data class OpenPdpFromProductsEvent(val sku: SkuIdUiModel) : WardrobingTrackingUiModel
    data class OpenPdpFromLookEvent(val sku: SkuIdUiModel) : WardrobingTrackingUiModel
    /**
     * position selects the reported screen: 0 maps to the Board path, and any other value maps to
     * the Product path.
     */
    data class ShareRecommendationEvent(val position: Int) : WardrobingTrackingUiModel
}
