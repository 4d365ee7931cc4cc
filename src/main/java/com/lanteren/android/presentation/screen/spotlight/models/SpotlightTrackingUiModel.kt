/*
 * A closed set of spotlight tracking payloads: objects mark screen views or taps that carry no
 * data, and data classes carry the look id, SKU or price involved.
 */
package com.lanteren.android.presentation.screen.spotlight.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Because the interface is sealed, a `when` over it can be exhaustive, so a new case must be
 * handled wherever such a `when` matches on it.
 */
sealed interface SpotlightTrackingUiModel {
    data object OnboardingScreen : SpotlightTrackingUiModel
    data object OnOnboardingClosedEvent : SpotlightTrackingUiModel
    data object OnOnboardingStartCTAClickedEvent : SpotlightTrackingUiModel
    data object OnFocusScreenClosedEvent : SpotlightTrackingUiModel
    data class CollectionScreen(val lookId: String) : SpotlightTrackingUiModel // look id
    data class FocusScreen(val lookId: String, val sku: SkuIdUiModel) : SpotlightTrackingUiModel // look id | sku id
    data object OnScreenClosedEvent : SpotlightTrackingUiModel
    data object OnCollectionCTAClickedEvent : SpotlightTrackingUiModel
    data class OnLookChangedEvent(val isNext: Boolean) : SpotlightTrackingUiModel

    /**
     * Price is nullable, so these events can still be created for items that have no price.
     */
    data class OnHotspotClickedEvent(val sku: SkuIdUiModel, val price: String?, val lookId: String) : SpotlightTrackingUiModel
    data class OnProductCardSwipedEvent(val sku: SkuIdUiModel, val price: String?, val lookId: String) : SpotlightTrackingUiModel
    data class OnDiscoverCTAClickedEvent(val sku: SkuIdUiModel, val productName: String, val price: String?) : SpotlightTrackingUiModel
}
