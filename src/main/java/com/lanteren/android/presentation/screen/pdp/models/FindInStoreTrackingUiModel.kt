/*
 * Describes the tracking events of the find-in-store flow for a product. Every event carries the
 * product sku. The filter event also records whether only available stores are shown, and the
 * details event adds the location text and the selected store.
 */
package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface FindInStoreTrackingUiModel {
    data class ChangeAvailabilityFilterEvent(
        val sku: SkuIdUiModel,
        val availableOnly: Boolean
    ) : FindInStoreTrackingUiModel

    data class ClickOnMoreDetailsEvent(
        val sku: SkuIdUiModel,
        val location: String,
        val store: StoreUiModel
    ) : FindInStoreTrackingUiModel

    data class ClickOnUseCurrentLocationEvent(
        val sku: SkuIdUiModel
    ) : FindInStoreTrackingUiModel

    data class ClickOnUseDrivingDirectionEvent(
        val sku: SkuIdUiModel
    ) : FindInStoreTrackingUiModel

    data class ClickOnCheckAvailabilityEvent(
        val sku: SkuIdUiModel
    ) : FindInStoreTrackingUiModel
}
