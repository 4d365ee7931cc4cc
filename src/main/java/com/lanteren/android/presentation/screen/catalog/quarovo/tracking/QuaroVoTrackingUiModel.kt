/*
 * Defines, as one closed set, the QuaroVo catalog screens and user events that can be tracked.
 * Data objects stand for cases with no payload, while data classes carry the grid mode, theme id,
 * SKU or click type involved.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.tracking

import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Because the interface is sealed, a when expression over it can be exhaustive without an else
 * branch, so a new case breaks such expressions until it is handled.
 */
sealed interface QuaroVoTrackingUiModel {
    data object ProductListScreen : QuaroVoTrackingUiModel
    data object ThemeTutorialScreen : QuaroVoTrackingUiModel
    data object TutorialExploreClickedEvent : QuaroVoTrackingUiModel
    data object TutorialCloseClickedEvent : QuaroVoTrackingUiModel
    data class ChangeLayoutButtonClickedEvent(
        val gridMode: GridModes
    ) : QuaroVoTrackingUiModel
    data class ChangeLayoutPinchInEvent(
        val gridMode: GridModes
    ) : QuaroVoTrackingUiModel
    data class ChangeLayoutPinchOutEvent(
        val gridMode: GridModes
    ) : QuaroVoTrackingUiModel
    data object ChangeThemeButtonClickedEvent : QuaroVoTrackingUiModel
    /**
     * The click and scroll theme events carry only the theme id.
     */
    data class ChangeThemeClickedEvent(
        val themeId: String
    ) : QuaroVoTrackingUiModel
    data class ChangeThemeScrollEvent(
        val themeId: String
    ) : QuaroVoTrackingUiModel
    data class ProductClickedEvent(
        val sku: SkuIdUiModel
    ) : QuaroVoTrackingUiModel
    data class BrandContentClickedEvent(
        val sku: SkuIdUiModel
    ) : QuaroVoTrackingUiModel
    /**
     * The wishlist add and remove clicks carry a TrackingClickType, while the success event
     * carries only the SKU.
     */
    data class AddToWishlistClickedEvent(
        val sku: SkuIdUiModel,
        val trackingClickType: TrackingClickType
    ) : QuaroVoTrackingUiModel
    data class AddToWishlistSuccessEvent(
        val sku: SkuIdUiModel
    ) : QuaroVoTrackingUiModel
    data class RemoveFromWishlistClickedEvent(
        val sku: SkuIdUiModel,
        val trackingClickType: TrackingClickType
    ) : QuaroVoTrackingUiModel
}
