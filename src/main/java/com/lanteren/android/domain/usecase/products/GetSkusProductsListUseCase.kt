package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

/**
 * Fetches the short products of a list of skus from the catalog repository.
 */
class GetSkusProductsListUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository
) {
    suspend fun getProducts(skuIds: List<SkuId>) = catalogRepository.getProductListForSkus(skuIds)
}
