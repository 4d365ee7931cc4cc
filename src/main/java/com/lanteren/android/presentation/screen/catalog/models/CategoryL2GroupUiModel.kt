/*
 * Optionally titled group of L2 categories; findCategoryList flattens all groups before searching.
 */
package com.lanteren.android.presentation.screen.catalog.models

data class CategoryL2GroupUiModel(
    val title: String?,
    val categoryList: List<CategoryL2UiModel>,
)
