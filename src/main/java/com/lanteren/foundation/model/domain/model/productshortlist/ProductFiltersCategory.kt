/*
 * One filter category, identified by id, whose type is RANGE or SIMPLE.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class ProductFiltersCategory(
    val id: String,
    val title: String,
    val type: ProductFiltersCategoryType,
    val data: ProductFilterDataType,
)
