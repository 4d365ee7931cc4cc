/*
 * Filter contract where state is read from filtersViewState and changed through applyFilters, and
 * either key may be null.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.features

import kotlinx.coroutines.flow.StateFlow

interface PLPFiltersFeature {
    val filtersViewState: StateFlow<PLPFiltersViewState>

    fun applyFilters(
        filterKey: String?,
        sortKey: String?,
    )
}
