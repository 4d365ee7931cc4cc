/*
 * Holds a snapshot of filter UI state. Every field has a default, so PLPFiltersViewState() means
 * no keys, no sort and no options, with all three flags false.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.features

import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel

data class PLPFiltersViewState(
    val initialFilterKey: String? = null,
    val currentFilterKey: String? = null,
    val sortId: String? = null,
    val showFilters: Boolean = false,
    val hasActiveFilters: Boolean = false,
    val showQuickAccessFilters: Boolean = false,
    val productListOptions: ProductListOptionUiModel? = null,
)
