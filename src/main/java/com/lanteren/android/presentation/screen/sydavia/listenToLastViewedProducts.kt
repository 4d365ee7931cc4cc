/*
 * Mirrors the last-viewed products flow into _lastViewedProducts, copying each product's fields
 * into a legacy UI model.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.screen.sydavia.models.LastViewedProductLegacyUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun SydaViaViewModelImpl.listenToLastViewedProducts() {
    // collectLatest cancels an unfinished mapping when a newer list arrives, and this call
    // suspends for as long as the flow emits.
    lastViewedSkuListUseCase.lastViewedProductsFlow.collectLatest { products ->
        _lastViewedProducts.update {
            products.map { product ->
                LastViewedProductLegacyUiModel(
                    skuId = product.skuId,
                    identifier = product.identifier,
                    dateTime = product.dateTime,
                    categoryId = product.categoryId
                )
            }
        }
    }
}
