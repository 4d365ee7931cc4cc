/*
 * Enumerates the filters button's states: hidden, visible, and four animation phases.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.models

enum class FiltersButtonState {
    Hidden,
    Visible,
    InitialAnimation,
    OpenCategoriesAnimation,
    OpenActiveFiltersAnimation,
    CloseAnimation,
}
