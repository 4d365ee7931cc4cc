/*
 * Loads recommended products for an item id and stores them as carousel items in the application
 * tips state. A failed load clears them to null.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.model.common.mapper.toCarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.coroutines.flow.update

private suspend fun BeautyVtoViewModelImpl.getRecommendedProducts(itemId: String) {
    SkuIdUiModel.checkId(itemId)

    productRepository.getRecommendedProducts(skuId = itemId)
        .onSuccess { products ->
            applicationTipsState.update {
                // it?.copy keeps a null tips state null, so results that arrive while no tips
                // state exists are dropped.
                it?.copy(recommendedProducts = products.map { product -> product.toCarouselSItemUiModel() })
            }
        }
        .onFailure { applicationTipsState.update { it?.copy(recommendedProducts = null) } }
}
