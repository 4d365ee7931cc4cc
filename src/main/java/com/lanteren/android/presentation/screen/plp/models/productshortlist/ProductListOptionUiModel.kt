/*
 * Pairs the sort choices with filters, which may be null.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

data class ProductListOptionUiModel(
    val sortList: List<ProductSortUiModel>,
    val filters: ProductFiltersUiModel?
)
