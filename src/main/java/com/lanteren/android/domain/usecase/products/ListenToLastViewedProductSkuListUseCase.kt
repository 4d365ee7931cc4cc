/*
 * Reads the repository's state flow of last viewed products; callers either observe it whole or
 * invoke the use case for a derived flow of SKU ids.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.LastViewedProductRepository
import com.lanteren.foundation.model.domain.model.product.LastViewedProduct
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Listens to the last viewed products, whole or as their SKU list.
 */
class ListenToLastViewedProductSkuListUseCase @Inject constructor(
    private val lastViewedProductRepository: LastViewedProductRepository
) {
    /**
     * Fetched from the repository on every access rather than held in a field.
     */
    val lastViewedProductsFlow: StateFlow<List<LastViewedProduct>>
        get() = lastViewedProductRepository.getLastViewedProducts()

    /**
     * Each emission keeps the product order, so an empty product list gives an empty SKU list.
     */
    operator fun invoke(): Flow<List<SkuId>> = lastViewedProductsFlow.map { products -> products.map { it.skuId } }
}
