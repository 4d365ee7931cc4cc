/*
 * Feeds each emitted last-viewed list to the handler; collectLatest cancels a still-running
 * handler when a newer list arrives.
 */
package com.lanteren.android.presentation.screen.sydavia

import kotlinx.coroutines.flow.collectLatest

internal suspend fun lastViewedProductsChecker(feedViewModelImpl: SydaViaViewModelImpl) {
    feedViewModelImpl.lastViewedProductListToDisplay.collectLatest { lastViewedProductsModel ->
        lastViewedProductsHandler(lastViewedProductsModel, feedViewModelImpl)
    }
}
