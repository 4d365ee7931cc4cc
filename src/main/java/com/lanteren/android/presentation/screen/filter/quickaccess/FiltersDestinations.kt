/*
 * Filter navigation targets; the overlay target carries the source and which dropdown to show.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

sealed interface FiltersDestinations {
    data class ToTransparentFiltersPage(
        val source: QafSource,
        val type: FiltersDropDownType,
    ) : FiltersDestinations
}
