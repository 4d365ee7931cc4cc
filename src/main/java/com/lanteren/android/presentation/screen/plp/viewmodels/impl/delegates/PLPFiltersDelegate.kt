/*
 * Builds the product list's filter view state from the pagination, current filter key, sort id and
 * L3 category flows, and on each emission also writes the resulting list options into the filter
 * command's shared options map under this delegate's source. Every combined value recomputes
 * whether filters and quick access filters are shown and whether any filter or sort is active.
 * Because the state flow starts lazily, nothing is computed or written until the first collector
 * arrives, and until then it holds the default view state.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates

import androidx.compose.runtime.internal.StabilityInferred
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductListOptionUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFiltersCategoryType
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.hasSelectedFilters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
internal class PLPFiltersDelegate(
    scope: CoroutineScope,
    initialFilterKey: String?,
    currentL3Category: StateFlow<String?>,
    isStoreMode: Boolean,
    pagination: Flow<PLPPagination?>,
    currentFilterKey: Flow<String?>,
    sortId: Flow<String?>,
    isQuickAccessFiltersEnabled: Boolean,
    filterCommand: FilterCommand,
    qafSource: QafSource
) {
    /**
     * The category value is ignored inside the lambda, but combining it means a category change
     * re-emits and re-writes the options with the new fallback filters id.
     */
    val viewState = combine(
        pagination,
        currentFilterKey,
        sortId,
        currentL3Category
    ) { pagination, filterKey, sort, _ ->
        val productListOptionUiModel = pagination?.optionList?.toProductListOptionUiModel()
        // A null pagination, option list or filters object all count as no selected filters.
        val enableFilterByOptionList = pagination?.optionList?.filters?.hasSelectedFilters() == true
        val enableFilterBySort = sort != null
        val hasActiveList = enableFilterByOptionList || enableFilterBySort

        // If pagination or its option list is null, filters are hidden.
        val showFilters = pagination?.optionList?.let { shortListOptions ->
            val hasFilters = shortListOptions.filters?.categoryList
                ?.filterNot { it.type == ProductFiltersCategoryType.RANGE }.isNotNullOrEmpty()
            val hasBubbles = shortListOptions.filters?.booleanList.isNotNullOrEmpty()
            val hasSortOptions = shortListOptions.sortList.isNotNullOrEmpty()

            val isComingFromQueryParams = hasActiveList
            val hasMinFilters = hasFilters.or(hasBubbles).or(hasSortOptions)

            // In store mode the product count and any active selection are ignored; at least one
            // filter category, boolean filter or sort option is enough.
            if (isStoreMode) {
                hasMinFilters
            } else {
                // An active filter or sort always shows filters; otherwise more than one product
                // is needed, e.g. totalCount 1 with sort options gives false, and a null count is
                // treated as 0.
                isComingFromQueryParams || ((pagination?.totalCount ?: 0) > 1 && hasMinFilters)
            }
        } ?: false

        val showQuickAccessFilters = showFilters && isQuickAccessFiltersEnabled

        PLPFiltersViewState(
            initialFilterKey = initialFilterKey,
            currentFilterKey = filterKey,
            sortId = sort,
            showFilters = showFilters,
            hasActiveFilters = hasActiveList,
            showQuickAccessFilters = showQuickAccessFilters,
            productListOptions = productListOptionUiModel,
        )
    }.onEach { viewState ->
        filterCommand.let {
            var shortListOptions = viewState.productListOptions?.let { shortList ->
                shortList.copy(
                    filters = if (shortList.filters != null) {
                        // An existing filters id is kept; only when it is null does the current
                        // category and then the initial key fill it.
                        shortList.filters.copy(
                            currentFiltersId = shortList.filters.currentFiltersId
                                ?: currentL3Category.value ?: initialFilterKey
                        )
                    } else {
                        // No filters available: publish empty filters for the current category.
                        ProductFiltersUiModel(
                            currentFiltersId = currentL3Category.value ?: initialFilterKey,
                            categoryList = emptyList(),
                            booleanList = emptyList()
                        )
                    }
                )
            }
            // The map is copied before the put, so entries of other sources stay and only this
            // source's entry is replaced, set to null when the view state has no list options.
            it.mutableOptions.update { currentMap ->
                currentMap.toMutableMap().apply {
                    put(qafSource, shortListOptions)
                }
            }
        }
    }.stateIn(
        scope,
        started = SharingStarted.Lazily,
        initialValue = PLPFiltersViewState()
    )
}
