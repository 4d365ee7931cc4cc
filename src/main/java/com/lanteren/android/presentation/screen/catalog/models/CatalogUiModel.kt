/*
 * Pairs a catalog asset with the ordered list of L1 categories.
 */
package com.lanteren.android.presentation.screen.catalog.models

import com.lanteren.android.presentation.model.common.AssetUiModel

data class CatalogUiModel(
    val asset: AssetUiModel,
    val categoryList: List<CategoryL1UiModel>
)
