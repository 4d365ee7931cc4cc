/*
 * Holds a top-level catalog category for the UI; findCategoryList matches its id, then searches
 * its groupList.
 */
package com.lanteren.android.presentation.screen.catalog.models

import com.lanteren.android.presentation.model.common.AssetUiModel

data class CategoryL1UiModel(
    val id: String,
    val title: String,
    val asset: AssetUiModel,
    val tag: CategoryL1TagUiModel?,
    val groupList: List<CategoryL2GroupUiModel>,
)
