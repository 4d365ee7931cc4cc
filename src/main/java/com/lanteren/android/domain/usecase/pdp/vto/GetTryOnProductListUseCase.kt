/*
 * Fetches the try-on product list for one beauty product type by passing that type to
 * ProductRepository.
 */
package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import javax.inject.Inject

class GetTryOnProductListUseCase @Inject constructor(
    private val productRepository: ProductRepository) {
    /**
     * The result type is inferred from the repository call.
     */
    suspend fun fetchProductList(type: BeautyProductType) = productRepository.getTryOnProductList(type)
}
