/*
 * Loads one page of a category's exclusive products, optionally narrowed by subcategory, and maps
 * the response into a paged product list.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.android.data.dto.productshort.mapper.toProductList
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toPlpPagination

internal class ExclusivePlpBlock(
    private val repository: CatalogRepositoryImpl,
    private val categoryId: String,
    private val page: Int,
    private val subcategory: String?,
    private val isSingleLastLine: Boolean
) {
    suspend fun invoke(): PLPPagination {
        // The requested page is reused when building the pagination result, so the API page and
        // the reported page stay in step.
        return repository.exclusiveApi.getPlpExclusive(categoryId, page, subcategory)
            .toProductList(repository.wishlistItemIdMapper)
            .toPlpPagination(page, isSingleLastLine)
    }
}
