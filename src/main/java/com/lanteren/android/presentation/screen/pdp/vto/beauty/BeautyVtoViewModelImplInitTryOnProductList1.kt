/*
 * Fetches the try-on products for one beauty type and sends them either into a stacked make-up
 * effect or into the selectable product list, then records the result in a monitoring action.
 * Products whose type differs from the current product's are stacked unless SelraTia mode is on.
 * Otherwise a none entry is put first and a selection is chosen, from recommendations when in
 * SelraTia mode. Failures are reported, logged and clear the loading flag.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.beauty.BeautyVTOMonitoring
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers.toTryOnProductUiModel
import com.lanteren.foundation.model.domain.extensions.hasItems
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import kotlinx.coroutines.launch

private suspend inline fun BeautyVtoViewModelImpl.initTryOnProductList(model: BeautyProductTypeUiModel, sku: SkuIdUiModel?) {
    // The action is cleared after both the success and the failure branch have run.
    val beautyMonitorAction = monitor.createMonitorAction(
        dispatch = inAppDispatch,
        action = BeautyVTOMonitoring.Action.FetchVariationsVTO
    )

    isLoading.value = true
    tryOnRepository.fetchTryOnProducts(
        when (model) {
            BeautyProductTypeUiModel.LIPSTICK -> BeautyProductType.LIPSTICK
            BeautyProductTypeUiModel.EYESHADOW -> BeautyProductType.EYESHADOW
            // This throw happens while the argument is built, outside the Result chain, so it
            // leaves the function instead of reaching onFailure.
            BeautyProductTypeUiModel.NONE -> throw IllegalArgumentException("NONE is not a valid type to send to the domain")
        }
    ).mapCatching { products -> products.map { it.toTryOnProductUiModel() } }
        .onSuccess { tryOnProducts ->
            if (model != currentProduct?.virtualTryOn?.type && !isSelraTiaMode) {
                // Products of another type than the current product are stacked as a make-up effect
                _stackingTryOnProducts.value = tryOnProducts
                // Looks are announced when at least one stacked product has any.
                if (tryOnProducts.any { it.looks.hasItems() }) {
                    onLooksAvailable()
                }
                val effect = createEffect(model)
                if (effect != null) {
                    // Loading stays on through the callback-based effect lookup.
                    isLoading.value = true
                    skuHandler?.getListByEffect(effect, MakeUpEffectStackingCallback(this))
                }
            } else {
                // The none entry always sits at index 0, ahead of the fetched products.
                val allProducts = buildList {
                    add(noneProduct)
                    addAll(tryOnProducts)
                }
                _tryOnProducts.value = allProducts

                // If the current sku is absent, the first entry whose type isn't NONE is chosen;
                // with no fetched products that may be null.
                val currentProductSelected =
                    allProducts.firstOrNull { it.sku == currentProduct?.sku }
                        ?: allProducts.firstOrNull { it.type != BeautyProductTypeUiModel.NONE }

                if (!isSelraTiaMode) {
                    _selectedProduct.value = currentProductSelected
                } else {
                    val recommendedTryOnProducts =
                        selraTiaResponse.value?.recommendations?.mapNotNull { it.tryOnProduct }

                    // Filtering allProducts keeps the fetched order, not the order of the
                    // recommendations.
                    _recommendedProducts.value = allProducts.filter { it in recommendedTryOnProducts.orEmpty() }

                    // With sku "B" and recommendations [A, B], B is chosen; for an unknown sku, A
                    // is chosen; with no recommendations, null.
                    _selectedProduct.value = _recommendedProducts.value?.let { vtoList ->
                        if (sku != null) {
                            vtoList.firstOrNull { it.sku == sku } ?: vtoList.firstOrNull()
                        } else {
                            vtoList.firstOrNull()
                        }
                    }
                    onRecordStop()
                }

                _lookSelection.value = _selectedProduct.value?.looks?.firstOrNull()
            }

            // In the stacking branch this reads the product list as it was before this fetch;
            // empty skus are skipped, giving for example "A,B".
            val skuList = _tryOnProducts.value
                ?.filter { it.sku.isNotEmpty() }
                ?.joinToString(separator = ",") { it.sku }
                .orEmpty()
            beautyMonitorAction.process(skuList, "skuList")
            beautyMonitorAction.process(model.name, "type")
        }.onFailure { throwable ->
            beautyMonitorAction.reportError(
                BeautyVTOMonitoring.Error.FetchVariationsVTOError(
                    throwable
                )
            )
            logger.logSafeE("BeautyVtoViewModelImpl", "[getTryOnProductList] onFailure", throwable)
            // A coroutine is needed because the onFailure lambda cannot suspend.
            viewModelScope.launch { getRecommendationError() }
            isLoading.value = false
        }
    beautyMonitorAction.clear()
}
