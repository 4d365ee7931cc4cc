/*
 * Tests when PLPFiltersDelegate shows the filters, quick-access filters and active-filter flag,
 * using pages that hold one sort and one Black colour value. The state helper runs a new delegate
 * inside runBlocking until it emits a view state that carries product list options, then cancels
 * the delegate's scope. The test varies the total count, the chosen sort, whether Black is
 * selected, and store mode, and it reads the options the delegate shares through the filter
 * command.
 */
package com.lanteren.android.presentation.screen.plp

import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPFiltersDelegate
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilterDataType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilterValue
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilters
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFiltersCategory
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFiltersCategoryType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListOption
import com.lanteren.foundation.model.domain.model.productshortlist.ProductSort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PLPFiltersDelegateTest {

    /**
     * Only the count and whether Black is selected change. currentFiltersId stays null, so the
     * "l3" checked in the test comes from the delegate's own L3 flow.
     */
    private fun pagination(totalCount: Int, colourSelected: Boolean = false) = PLPPagination(
        items = emptyList(),
        optionList = ProductListOption(
            sortList = listOf(ProductSort("price_asc", "Price", isSelected = false, isEnabled = true)),
            filters = ProductFilters(
                currentFiltersId = null,
                categoryList = listOf(
                    ProductFiltersCategory(
                        "colour", "Colour", ProductFiltersCategoryType.SIMPLE,
                        ProductFilterDataType.Simple(
                            listOf(ProductFilterValue("black", "Black", null, "t-black", colourSelected, true, null)),
                            multiSelect = true, clearAllFiltersId = "all",
                        ),
                    )
                ),
                booleanList = emptyList(),
            ),
        ),
        totalCount = totalCount,
        currentPage = 0,
    )

    /**
     * Each call builds a fresh delegate for category "cat-1" with L3 id "l3", quick-access filters
     * on and source PLP, so calls share nothing except a command passed in.
     */
    private fun state(
        page: PLPPagination,
        sortId: String? = null,
        storeMode: Boolean = false,
        command: FilterCommand = FilterCommand(),
    ): PLPFiltersViewState = runBlocking {
        // Uses runBlocking's dispatcher with a separate Job, so the delegate's coroutines run on
        // this thread and can all be cancelled at once after the state is read.
        val scope = CoroutineScope(coroutineContext + Job())
        val delegate = PLPFiltersDelegate(
            scope, "cat-1", MutableStateFlow("l3"), storeMode, flowOf(page), flowOf("cat-1"), flowOf(sortId),
            isQuickAccessFiltersEnabled = true, filterCommand = command, qafSource = QafSource.PLP,
        )
        // Skips states without options, such as any emitted before the page flow is applied.
        delegate.viewState.first { it.productListOptions != null }.also { scope.cancel() }
    }

    @Test
    fun filtersShowForSeveralProductsOrAnActiveChoiceAndAlwaysInStoreMode() {
        val command = FilterCommand()
        // Five products are enough to show both the filters and the quick-access filters; the
        // command is kept so its shared options can be read afterwards.
        val several = state(pagination(totalCount = 5), command = command)
        assertTrue(several.showFilters && several.showQuickAccessFilters)
        assertFalse(several.hasActiveFilters)
        // The shared options of the product list carry the current L3 category as filters id.
        assertEquals("l3", command.options.value[QafSource.PLP]?.filters?.currentFiltersId)

        // One product with no sort, nothing selected and store mode off hides the filters.
        assertFalse(state(pagination(totalCount = 1)).showFilters)
        // A chosen sort or a selected filter value keeps the filters, whatever the count.
        with(state(pagination(totalCount = 1), sortId = "price_asc")) { assertTrue(showFilters && hasActiveFilters) }
        // Zero products still show filters when Black is selected, and the selection counts as
        // active.
        with(state(pagination(totalCount = 0, colourSelected = true))) { assertTrue(showFilters && hasActiveFilters) }
        // Store mode shows the filters even for a single product with nothing chosen.
        assertTrue(state(pagination(totalCount = 1), storeMode = true).showFilters)
    }
}
