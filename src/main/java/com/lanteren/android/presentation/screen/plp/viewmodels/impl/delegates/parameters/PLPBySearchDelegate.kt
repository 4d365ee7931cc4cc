/*
 * Runs a product list for a text search. One nullable SearchParams state holds the query, filters
 * and sort, and both inner delegates read from it. The core delegate gets pages through
 * requestPage and publishes latestPage. The filter panel and the search header state are built
 * from latestPage. searchParams stays null until one of the two update methods runs, and each
 * update replaces the whole value.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters

import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.screen.filter.model.SearchParams
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPFiltersDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.core.PLPCoreDelegate
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class PLPBySearchDelegate(
    getProductPLP: GetProductPLPUseCase,
    isProductInWishlist: IsProductInWishlistUseCase,
    scope: CoroutineScope,
    shouldDisplayPrice: Boolean,
    isStoreMode: Boolean,
    requestPage: suspend (SearchParams, page: Int) -> Result<PLPPagination>,
    isQuickAccessFiltersEnabled: Boolean = false,
    filterCommand: FilterCommand
) {

    /**
     * The core delegate reads this as its current parameter, and the filter delegate reads its
     * filters and sortId. Any assignment here therefore reaches both delegates.
     */
    internal val searchParams: MutableStateFlow<SearchParams?> = MutableStateFlow(null)

    internal val coreDelegate = PLPCoreDelegate(
        requestPage = requestPage,
        isProductInWishlist = isProductInWishlist,
        getProductPLP = getProductPLP,
        currentParameter = searchParams,
        shouldDisplayPrice = shouldDisplayPrice,
        scope = scope,
        filterCommand = filterCommand
    )

    /**
     * The filter key and sort come from searchParams, so updateFilter shows up in the filter view.
     * The L3 category flow belongs to this delegate alone, and nothing here ever writes to it.
     */
    private val filterDelegate = PLPFiltersDelegate(
        scope = scope,
        initialFilterKey = null,
        // separate state, not shared with searchParams
        currentL3Category = MutableStateFlow(null),
        isStoreMode = isStoreMode,
        pagination = coreDelegate.latestPage,
        currentFilterKey = searchParams.map { it?.filters },
        sortId = searchParams.map { it?.sortId },
        isQuickAccessFiltersEnabled = isQuickAccessFiltersEnabled,
        filterCommand = filterCommand,
        qafSource = QafSource.SEARCH
    )

    val plpViewState: StateFlow<PLPViewState> = coreDelegate.viewState

    /**
     * This starts only when first collected and begins as an empty PSPViewState. After that, it is
     * rebuilt on every change to the params or the latest page. When either of those is null, the
     * matching field is null.
     */
    val pspViewState: StateFlow<PSPViewState> =
        searchParams.combine(
            flow = coreDelegate.latestPage
        ) { params, page ->
            PSPViewState(
                currentQuery = params?.query,
                totalCount = page?.totalCount
            )
        }.stateIn(scope, SharingStarted.Lazily, PSPViewState())

    val filterViewState: StateFlow<PLPFiltersViewState> = filterDelegate.viewState

    /**
     * This passes only pages with currentPage 0, which is the first page of each request. The
     * query is read from searchParams.value when the page arrives, not combined with it.
     */
    val searchFirstPage: Flow<PSPViewState> = coreDelegate.latestPage
        .filterNotNull()
        .filter { it.currentPage == 0 }
        .map { page ->
            PSPViewState(
                currentQuery = searchParams.value?.query,
                totalCount = page.totalCount
            )
        }

    /**
     * Starts a new search for the query, with no filter or sort yet.
     */
    internal fun updateSearchQuery(query: String) {
        // Any earlier filters and sort are dropped. For example, after updateFilter("k", "s"),
        // calling this with "shoes" leaves only the query set.
        searchParams.value = SearchParams(query = query)
    }

    /**
     * Replaces the current filters and sort, keeping the current query.
     */
    internal fun updateFilter(filterKey: String, sortId: String?) {
        // If no query has been set yet, the query falls back to an empty string. For example,
        // updateFilter("k", null) then gives query "", filters "k" and sortId null. A null sortId
        // also clears any earlier sort.
        searchParams.value = SearchParams(
            query = searchParams.value?.query ?: "",
            sortId = sortId,
            filters = filterKey
        )
    }
}
