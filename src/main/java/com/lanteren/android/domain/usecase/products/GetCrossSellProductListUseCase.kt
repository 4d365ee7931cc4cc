/*
 * Passes one SKU string straight to the product repository's highlighted product list lookup and
 * returns its result.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.ProductRepository
import javax.inject.Inject

class GetCrossSellProductListUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend fun run(sku: String) = repository.getHighlightedProductList(sku)
}
