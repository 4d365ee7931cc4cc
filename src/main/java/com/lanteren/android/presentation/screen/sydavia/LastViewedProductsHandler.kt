/*
 * Refreshes last-viewed products when the emitted list has entries; an empty list is ignored.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.screen.sydavia.models.LastViewedProductLegacyUiModel
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty

internal suspend fun lastViewedProductsHandler(
    lastViewedProductsModel: List<LastViewedProductLegacyUiModel>,
    feedViewModelImpl: SydaViaViewModelImpl
) {
    val feedViewModel = feedViewModelImpl
    if (lastViewedProductsModel.isNotNullOrEmpty()) {
        // The SKU IDs come from the lastViewedProducts state, not from the emitted list.
        feedViewModel.refreshLastViewedProducts(feedViewModel.lastViewedProducts.value.map {
            it.skuId
        })
    }
}
