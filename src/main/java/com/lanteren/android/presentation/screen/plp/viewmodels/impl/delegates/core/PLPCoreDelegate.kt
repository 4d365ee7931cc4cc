/*
 * Builds the paged product list for a product listing page and keeps the most recently loaded page
 * alongside it. Each non-null parameter starts a new pager whose paging source calls requestPage.
 * Every successful page is stored in paginationState, gets its wishlist flags set and is reported
 * to the optional filter command. The view state pairs the cached paging stream with the header
 * name of the latest page. Separately, requestColor reloads one card's SKU data and cancels any
 * earlier reload still running for that card.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.core

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toPLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toSkuDataUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.pagingsources.PLPPagingSource
import com.lanteren.foundation.model.domain.model.productshortlist.PLPItem
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The caller supplies the parameter flow and the page loader, so one delegate serves any parameter
 * type; pageSize defaults to 6 items per page.
 */
class PLPCoreDelegate<Param>(
    private val getProductPLP: GetProductPLPUseCase,
    private val isProductInWishlist: IsProductInWishlistUseCase,
    private val scope: CoroutineScope,
    pageSize: Int = 6,
    currentParameter: Flow<Param?>,
    shouldDisplayPrice: Boolean,
    requestPage: suspend (param: Param, page: Int) -> Result<PLPPagination>,
    filterCommand: FilterCommand? = null,
) {

    /**
     * State flow holding the latest loaded page.
     */
    private val paginationState = MutableStateFlow<PLPPagination?>(null)

    /**
     * The pending color request of each product card, so that a newer selection replaces an older one.
     */
    private val colorJobs = mutableMapOf<PLPItemUiModel.ProductUiModel, Job>()

    /**
     * Observable flow of paged PLP items ([PagingData]) mapped to UI models.
     */
    private val items: Flow<PagingData<PLPItemUiModel>> = currentParameter
        .filterNotNull()
        .flatMapLatest { param ->
            Pager(
                config = PagingConfig(pageSize = pageSize),
                pagingSourceFactory = {
                    val requestPageWrapper: suspend (pageIndex: Int) -> Result<PLPPagination> = { pageIndex ->
                        val result = requestPage(param, pageIndex)
                        val pageData = result.getOrNull()
                        if (pageData != null) {
                            // Emit pagination data to paginationState and update wishlist info
                            paginationState.emit(pageData)
                            // Only product entries get a wishlist flag, and it is written into the
                            // domain object itself before the result is handed back to the paging
                            // source.
                            pageData.items.filterIsInstance<PLPItem.Product>().forEach { product ->
                                product.isInWishlist = isProductInWishlist.run(product.sku.id)
                            }
                            // A filter command, when given, is told that loading a page succeeded.
                            filterCommand?.plpResultEvent?.emit(true)
                        } else {
                            // On failure the command is told false, and the failed result is still
                            // returned so the paging source can report the error.
                            filterCommand?.plpResultEvent?.emit(false)
                        }
                        result
                    }
                    val mapToUiModels: (PLPPagination) -> List<PLPItemUiModel> = { pagination ->
                        pagination.items.map { item -> item.toPLPItemUiModel(shouldDisplayPrice) }
                    }
                    PLPPagingSource(requestPageWrapper, mapToUiModels)
                },
            ).flow
        }
        .cachedIn(scope)

    /**
     * State flow exposing the overall state of the PLP (the header name and the paging data stream).
     */
    val viewState: StateFlow<PLPViewState> = combine(
        items,
        paginationState
    ) { _, pagination ->
        PLPViewState(
            pagination?.headerName,
            items
        )
    }.stateIn(scope, SharingStarted.Lazily, PLPViewState())

    /**
     * Stays null until the first page loads. After that it holds whichever page loaded last, so
     * appending page 3 replaces page 2 here.
     */
    val latestPage: StateFlow<PLPPagination?> = paginationState.asStateFlow()

    /**
     * Requests product details for a new color selection and updates the UI model for the product.
     * Handles loading state and updates the product data in the list.
     */
    fun requestColor(currentProduct: PLPItemUiModel.ProductUiModel, selectedColor: ProductVariationUiModel) {
        // A new pick for the same card cancels the older request, so a slow earlier response
        // cannot overwrite the newer color.
        colorJobs[currentProduct]?.cancel()
        // The job is stored under the card model, which lets the next call for that card find and
        // cancel it.
        colorJobs[currentProduct] = scope.launch {
            // The flag is set inside the coroutine, so it turns on only once the job starts
            // running in the scope.
            currentProduct.isLoading.value = true
            val productResponse = getProductPLP(selectedColor.sku.id)
            // If the request fails, the card keeps its current data and only the loading flag is
            // reset.
            productResponse.getOrNull()?.let { product ->
                product.isInWishlist = isProductInWishlist.run(product.sku.id)
                currentProduct.data.value = product.toSkuDataUiModel()
            }
            // Skipped when the job is cancelled at a suspension point, but the replacing job sets
            // the flag itself and clears it when it finishes.
            currentProduct.isLoading.value = false
        }
    }

}
