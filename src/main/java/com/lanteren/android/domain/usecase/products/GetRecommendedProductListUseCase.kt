/*
 * Passes the given SKU strings straight to the product repository and returns its recommended
 * product list unchanged.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.ProductRepository
import javax.inject.Inject

class GetRecommendedProductListUseCase @Inject constructor(
    private val productRepository: ProductRepository
){
    suspend fun getRecommendedProducts(skus: List<String>) =
        productRepository.getRecommendedProductList(skus)
}
