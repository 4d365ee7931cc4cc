/*
 * Tracking events the listing screen can emit. Each variant carries only the data its event needs,
 * such as a SKU, store-mode content, a header title or a screen name, and four of them carry none.
 */
package com.lanteren.android.presentation.screen.plp.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface PLPTrackingUiModel {
    data object Screen : PLPTrackingUiModel
    data class ProductClick(val sku: SkuIdUiModel) : PLPTrackingUiModel
    data class WishlistAdd(val sku: SkuIdUiModel) : PLPTrackingUiModel
    /**
     * Kept apart from WishlistAdd, so the attempt and its success are reported as two events.
     */
    data class WishlistAddSuccess(val sku: SkuIdUiModel) : PLPTrackingUiModel
    data class WishlistRemove(val sku: SkuIdUiModel) : PLPTrackingUiModel
    data class StoreModeSelection(val content: StoreModeContentUIModel) : PLPTrackingUiModel
    data object FilterClick : PLPTrackingUiModel
    data class NativeShare(val headerTitle: String) : PLPTrackingUiModel
    data object OnHitSearchEvent : PLPTrackingUiModel
    data class ScreenshotTakenEvent(val plpName: String) : PLPTrackingUiModel
}
