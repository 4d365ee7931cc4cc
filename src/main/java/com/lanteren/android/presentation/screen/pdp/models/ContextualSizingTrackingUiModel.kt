/*
 * Lists the contextual sizing tracking events: one screen view with no data and three interactions
 * that each carry the sku, which toHit turns into analytics hits.
 */
package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface ContextualSizingTrackingUiModel {
    data object ContextualSizingScreen: ContextualSizingTrackingUiModel

    data class OnSwipeOnModelSize(val sku: SkuIdUiModel): ContextualSizingTrackingUiModel

    data class OnClickOnModelSize(val sku: SkuIdUiModel): ContextualSizingTrackingUiModel

    data class OnClickOnClose(val sku: SkuIdUiModel): ContextualSizingTrackingUiModel
}
