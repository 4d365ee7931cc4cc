/*
 * Builds a single-page product list from an explicit set of SKUs by fetching their details and
 * converting each product into a list item.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListOption
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toPlpProduct

internal class PlpBySkusBlock(
    private val repository: CatalogRepositoryImpl,
    private val skuIdList: List<SkuId>,
    private val isSingleLastLine: Boolean
) {
    suspend fun invoke(): PLPPagination = with(repository.fetchProductDetails(skuIdList)) {
        // All products arrive in one fetch, so totalCount equals the item count, no list options
        // are offered, and currentPage stays fixed at 0.
        return PLPPagination(
            items = products.map {
                it.toPlpProduct(isSingleLastLine)
            },
            optionList = ProductListOption(emptyList()),
            totalCount = products.size,
            currentPage = 0
        )
    }
}
