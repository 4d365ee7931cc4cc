/*
 * Holds one immutable snapshot of the quick-access filter UI: button and bottom-bar visibility,
 * which dropdown overlay is open, the category and sort/boolean options being shown, and the
 * active filters split into value, boolean and sort lists.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.models

import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel

/**
 * Only shouldHandleNavBar lacks a default, so every construction must pass it; as a data class,
 * changes are made by copy, and nothing here keeps the boolean flags (hasActiveFilters,
 * hasOnlySortFilters, hasOnlyBooleanFilters) consistent with the lists.
 */
data class QuickAccessFiltersViewState(
    val quickAccessFiltersButtonState: FiltersButtonState = FiltersButtonState.Hidden,
    val isFiltersBottomBarVisible: Boolean = false,
    val shouldHandleNavBar: Boolean,
    val hasActiveFilters: Boolean = false,
    val overlayScreenType: FiltersDropDownType? = null,
    val areActiveFiltersVisible: Boolean = false,
    val currentFiltersId: String? = null,
    val currentSortId: String? = null,
    val categoryList: List<ProductFiltersCategoryUiModel> = emptyList(),
    val currentCategory: ProductFiltersCategoryUiModel? = null,
    val currentBooleanFilterList: List<ProductBooleanFilterUiModel> = emptyList(),
    val currentSortFilterList: List<ProductSortUiModel> = emptyList(),
    val activeFiltersSimpleValueList: List<ProductFilterValueUiModel> = emptyList(),
    val activeFiltersBooleanList: List<ProductBooleanFilterUiModel> = emptyList(),
    val activeFiltersSortList: List<ProductSortUiModel> = emptyList(),
    val isActionable: Boolean = true,
    val hasOnlySortFilters: Boolean = false,
    val hasOnlyBooleanFilters: Boolean = false,
)
