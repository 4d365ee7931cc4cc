/*
 * Builds a product listing from a fixed list of SKU ids, with no filters. The ids sit in a state
 * flow that is passed to the core delegate as its current parameter. The page request ignores the
 * page number and sends the whole list to getSkusPLP in one call. Callers read the core's view
 * state, and colour changes go to the core through selectVariation.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters

import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSkusPLPUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.core.PLPCoreDelegate
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PLPBySkusDelegate(
    getSkusPLP: GetSkusPLPUseCase,
    getProductPLP: GetProductPLPUseCase,
    isProductInWishlist: IsProductInWishlistUseCase,
    scope: CoroutineScope,
    shouldDisplayPrice: Boolean,
    skus: List<SkuIdUiModel>,
) {
    /**
     * Nothing in this class writes to it, so it keeps the list passed to the constructor.
     */
    private val skuList = MutableStateFlow(skus)

    /**
     * The lambda's second argument, the page number, is ignored, so every page request sends the
     * same ids and gets back the same result.
     */
    private val coreDelegate = PLPCoreDelegate(
        getProductPLP = getProductPLP,
        isProductInWishlist = isProductInWishlist,
        scope = scope,
        shouldDisplayPrice = shouldDisplayPrice,
        requestPage = { skus, _ ->
            // Validates each raw id before it is handed to the use case.
            getSkusPLP(ArrayList(skus.map { SkuIdUiModel.checkId(it).id }))
        },
        currentParameter = skuList,
    )

    val viewState: StateFlow<PLPViewState> = coreDelegate.viewState

    fun selectVariation(currentProduct: PLPItemUiModel.ProductUiModel, selectedColor: ProductVariationUiModel) =
        coreDelegate.requestColor(currentProduct, selectedColor)
}
