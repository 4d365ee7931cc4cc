/*
 * Loads short product data for a list of SKUs from the catalog repository, returning null on
 * failure.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.ProductShortList
import java.util.concurrent.CancellationException

/**
 * Any error other than cancellation is swallowed and yields null.
 */
private suspend fun BeautyVtoViewModelImpl.fetchSkusProducts(skuIds: List<SkuIdUiModel>): ProductShortList? =
    runCatching {
        val skusToDomain = SkuIdUiModel.toDomainList(skuIds)
        getSkusProductsListUseCase.catalogRepository.getProducts(skusToDomain)
    }.onFailure {
        // Cancellation must still propagate to the coroutine
        if (it is CancellationException) throw it
    }.getOrNull()
