/*
 * Passes a product id and variant id to ProductRepository to fetch application tips.
 */
package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.ProductRepository
import javax.inject.Inject

/**
 * Use case to fetch application tips
 */
class GetApplicationTipsUseCase @Inject constructor(private val productRepository: ProductRepository) {

    /**
     * The return type is inferred from the repository call, and the result is passed back
     * unchanged.
     */
    suspend fun fetchTips(productId: String, variantId: String) = productRepository.getApplicationTips(productId, variantId)
}
