/*
 * Groups filter categories and boolean filters; currentFiltersId may be null.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class ProductFilters(
    val currentFiltersId: String?,
    val categoryList: List<ProductFiltersCategory>,
    val booleanList: List<ProductBooleanFilter>
)
