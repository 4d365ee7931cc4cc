/*
 * Fetches one page of a category's products, optionally filtered by subcategory and sorted by
 * orderBy, then maps them into a paged list with each product's wishlist identifier, if any.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.android.data.dto.productshort.mapper.toProductList
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toPlpPagination

internal class PlpBlock(
    private val repository: CatalogRepositoryImpl,
    private val categoryId: String,
    private val page: Int,
    private val subcategory: String?,
    private val orderBy: String?,
    private val isSingleLastLine: Boolean
) {
    suspend fun invoke(): PLPPagination =
        repository.catalogApi.getProductListForSubCategory(categoryId, page, subcategory, orderBy)
            .toProductList {
                // A failed local wishlist lookup becomes null instead of an error, so mapping
                // carries on without an identifier for that product.
                repository.wishlistLocalDataSource.getWishlistItem(it).getOrNull()?.identifier
            }
            .toPlpPagination(page, isSingleLastLine)
}
