/*
 * Forwards one SKU string to the product repository's single short product lookup and returns its
 * result.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.ProductRepository
import javax.inject.Inject

class GetProductShortUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend fun run(sku: String) = repository.getProductShort(sku)
}
