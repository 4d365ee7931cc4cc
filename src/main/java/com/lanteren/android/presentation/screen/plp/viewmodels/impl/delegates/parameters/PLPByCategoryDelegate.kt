/*
 * Builds a product listing for one category by linking a core delegate that loads pages to a
 * filters delegate that reads those pages. Both delegates share filterParams: the core gets it as
 * its current parameter, and the filters delegate gets flows mapped from its filter key and sort
 * id. The filters delegate also gets selectedCategoryId and the core's latestPage. Property
 * initializers run in declaration order, so coreDelegate must be declared before filtersDelegate
 * reads latestPage.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters

import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPFiltersDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.core.PLPCoreDelegate
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class PLPByCategoryDelegate(
    getProductPLP: GetProductPLPUseCase,
    isProductInWishlist: IsProductInWishlistUseCase,
    scope: CoroutineScope,
    initialKey: String,
    shouldDisplayPrice: Boolean,
    isStoreMode: Boolean,
    isQuickAccessFiltersEnabled: Boolean = false,
    requestPage: suspend (FilterParams, Int) -> Result<PLPPagination>,
    filterCommand: FilterCommand,
) {
    /**
     * Starts with the initial key as the filter key and null as the second argument. It is mutable
     * and internal, so any code in this module can replace it. Each new value reaches the core
     * delegate and both mapped flows.
     */
    internal val filterParams = MutableStateFlow(FilterParams(initialKey, null))
    /**
     * The L3 category shown; the filters state re-emits when it changes.
     */
    val selectedCategoryId = MutableStateFlow(initialKey)

    private val coreDelegate = PLPCoreDelegate(
        getProductPLP = getProductPLP,
        isProductInWishlist = isProductInWishlist,
        scope = scope,
        shouldDisplayPrice = shouldDisplayPrice,
        requestPage = requestPage,
        currentParameter = filterParams,
        filterCommand = filterCommand,
    )

    /**
     * map does not drop repeated values, so a change to only the sort id still makes the filter
     * key flow emit the same key again.
     */
    private val filtersDelegate = PLPFiltersDelegate(
        scope = scope,
        initialFilterKey = initialKey,
        currentL3Category = selectedCategoryId,
        isStoreMode = isStoreMode,
        pagination = coreDelegate.latestPage,
        currentFilterKey = filterParams.map { it.filterKey },
        sortId = filterParams.map { it.sortId },
        isQuickAccessFiltersEnabled = isQuickAccessFiltersEnabled,
        filterCommand = filterCommand,
        qafSource = QafSource.PLP,
    )

    /**
     * asStateFlow gives a read-only view of the same filterParams flow, so callers see every
     * update but cannot set it through this property.
     */
    val currentCategoryFilterKey: StateFlow<FilterParams> = filterParams.asStateFlow()
    val viewState: StateFlow<PLPViewState> = coreDelegate.viewState
    val filterViewState: StateFlow<PLPFiltersViewState> = filtersDelegate.viewState

    fun selectVariation(currentProduct: PLPItemUiModel.ProductUiModel, selectedColor: ProductVariationUiModel) =
        coreDelegate.requestColor(currentProduct, selectedColor)
}
