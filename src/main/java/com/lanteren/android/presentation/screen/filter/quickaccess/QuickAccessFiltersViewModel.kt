/*
 * Contract for the quick-access filters bar: one view-state stream plus calls the screen makes on
 * input, search, overlay visibility and tracking.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import kotlinx.coroutines.flow.StateFlow

interface QuickAccessFiltersViewModel {
    val viewState: StateFlow<QuickAccessFiltersViewState>

    fun trackHit(hit: QuickAccessFiltersTrackingUiModel)

    /**
     * The parameter is nullable, so callers may pass null as well as a type.
     */
    fun onDropDownSelected(value: FiltersDropDownType?)

    fun refreshPlp(filterParams: FilterParams)

    /**
     * The flag is passed in rather than toggled, so repeated calls with the same value are
     * allowed.
     */
    fun setOverlayVisible(visible: Boolean)

    fun onSearchTermChanged(query: String)

    fun onButtonStateChanged(state: FiltersButtonState)

    /** Clears the quick filters chosen on this screen. */
    fun reset()
}
