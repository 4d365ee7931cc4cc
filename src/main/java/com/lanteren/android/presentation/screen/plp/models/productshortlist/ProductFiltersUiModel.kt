/*
 * Holds filter categories and boolean filters, plus a nullable current filters id.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

data class ProductFiltersUiModel(
    val currentFiltersId: String?,
    val categoryList: List<ProductFiltersCategoryUiModel>,
    val booleanList: List<ProductBooleanFilterUiModel>
)
