/*
 * Groups second-level categories under a title that may be null.
 */
package com.lanteren.foundation.model.domain.model.catalog

data class CategoryL2Group(
    val title: String?,
    val categoryList: List<CategoryL2>,
)
