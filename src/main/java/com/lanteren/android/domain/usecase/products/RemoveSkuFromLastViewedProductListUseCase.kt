/*
 * Removes a SKU from the last viewed products by reading the repository's current list, filtering
 * it and saving the result back.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.LastViewedProductRepository
import javax.inject.Inject

class RemoveSkuFromLastViewedProductListUseCase @Inject constructor(
    private val lastViewedProductRepository: LastViewedProductRepository
){
    suspend fun removeSkuFromLastViewedProducts(sku: String){
        // Filters a mutable copy of the current value and drops every entry with a matching id;
        // with no match, the unchanged list is still saved.
        lastViewedProductRepository.getLastViewedProducts().value
            .toMutableList().apply { removeIf { it.skuId.id == sku } }
            .let { lastViewedProductRepository.saveLastViewedProducts(it) }
    }
}
