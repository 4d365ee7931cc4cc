/*
 * Hands each emitted list of recommended SKUs to the handler, cancelling any unfinished handling
 * when a newer list arrives.
 */
package com.lanteren.android.presentation.screen.sydavia

import kotlinx.coroutines.flow.collectLatest

internal suspend fun recommendedProductsChecker(feedViewModelImpl: SydaViaViewModelImpl) {
    feedViewModelImpl.recommendedForYouSkus.collectLatest { skusToDisplay ->
        recommendedProductsHandler(skusToDisplay, feedViewModelImpl)
    }
}
