/*
 * Sends a catalog-category-click tracking event through the view model. The event is built from a
 * level-one category's title and the rmsCode of the view state captured at construction.
 */
package com.lanteren.android.presentation.screen.storemode.components

import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL1UiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

internal class StoreModeLevel2TrackCategoryClick(
    private val viewModel: StoreModeViewModel,
    private val category: StoreModeCategoryL1UiModel,
    private val state: StoreModeViewState,
) {
    /**
     * This is suspending, so it must be called from a coroutine. A new event object is built on
     * every call and handed to trackEvent.
     */
    suspend operator fun invoke() {
        StoreModeTrackingUiModel.CatalogCategoryClickScreen(
            categoryName = category.title,
            rmsCode = state.rmsCode
        ).also { viewModel.trackEvent(event = it) }
    }
}
