package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.availability.SkuAvailability

/**
 * Fetches the SKU availability to know the stock status and restock notification activation.
 * Null is returned if the request fails.
 */
private suspend fun BeautyVtoViewModelImpl.fetchSkuAvailability(skuId: String): SkuAvailability? {
    // The id is validated before the request; the use case result is reduced to null on failure.
    SkuIdUiModel.checkId(skuId)
    return getProductAvailabilityUseCase(skuId).getOrNull()
}
