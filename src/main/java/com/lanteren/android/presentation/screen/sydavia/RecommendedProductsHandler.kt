/*
 * Loads recommended-for-you products for the emitted SKUs; an empty list triggers no load.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.foundation.model.domain.model.product.SkuId

internal suspend fun recommendedProductsHandler(
    skusToDisplay: List<SkuId>,
    feedViewModelImpl: SydaViaViewModelImpl
) {
    val feedViewModel = feedViewModelImpl
    if (skusToDisplay.isNotEmpty()) {
        feedViewModel.loadRecommendedForYouProducts(skusToDisplay)
    }
}
