/*
 * The activity collects viewState for options and the loading flag, calls applyParams when a
 * boolean filter is tapped, and calls track once when the overlay first shows.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FilterOverlayViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import kotlinx.coroutines.flow.StateFlow

interface FiltersOverlayViewModel {

    val viewState: StateFlow<FilterOverlayViewState>

    fun applyParams(params: FilterParams)
    fun track(uiModel: QuickAccessFiltersTrackingUiModel)
}
