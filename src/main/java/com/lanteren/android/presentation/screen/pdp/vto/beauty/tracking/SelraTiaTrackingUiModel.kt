/*
 * Lists the analytics signals of the shade finder flow as a closed set of cases, grouped by the
 * intro, scan and recommendation screens, and toHit turns each case into a Hit. The objects carry
 * no data. The data classes carry the SKUs or product names that end up as hit properties.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Being sealed lets the when in toHit stay exhaustive without an else branch, so adding a case
 * here forces a matching mapping there.
 */
sealed interface SelraTiaTrackingUiModel {
    data object SelraTiaIntroScreen : SelraTiaTrackingUiModel
    data object OnStartClickedEvent : SelraTiaTrackingUiModel
    data object OnCloseIntroClickedEvent : SelraTiaTrackingUiModel

    data object SelraTiaScanScreen : SelraTiaTrackingUiModel
    data object OnValidCheckEvent : SelraTiaTrackingUiModel
    data object OnCloseScanClickedEvent : SelraTiaTrackingUiModel

    data class SelraTiaRecommendationScreen(val productSkus: List<SkuIdUiModel>) : SelraTiaTrackingUiModel
    data object OnCloseRecommendationsEvent : SelraTiaTrackingUiModel
    data class OnRecommendationsSwipedEvent(val productName: String) : SelraTiaTrackingUiModel
    data object OnTryAgainClickedEvent : SelraTiaTrackingUiModel
    data class OnAddToCartClickedEvent(val sku: SkuIdUiModel, val productName: String) : SelraTiaTrackingUiModel
    data class OnAddToCartSuccessEvent(val sku: SkuIdUiModel, val productName: String) : SelraTiaTrackingUiModel
    data class OnAddToCartFailureEvent(val sku: SkuIdUiModel, val productName: String) : SelraTiaTrackingUiModel
    data class OnTryOnClickedEvent(val skus: List<SkuIdUiModel>) : SelraTiaTrackingUiModel
}
