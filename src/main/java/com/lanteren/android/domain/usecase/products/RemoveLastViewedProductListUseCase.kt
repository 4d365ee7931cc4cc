/*
 * Clears the last viewed products by saving an empty list to the repository, replacing whatever it
 * held.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.LastViewedProductRepository
import javax.inject.Inject

class RemoveLastViewedProductListUseCase @Inject constructor(
    private val lastViewedProductRepository: LastViewedProductRepository
){
    suspend fun removeLastViewedProducts(){
        lastViewedProductRepository.saveLastViewedProducts(emptyList())
    }
}
