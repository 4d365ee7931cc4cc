/*
 * Selects which dropdown the filters overlay shows: sorting or more filters.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

enum class FiltersDropDownType {
    SORT_BY,
    MORES_FILTERS,
}
