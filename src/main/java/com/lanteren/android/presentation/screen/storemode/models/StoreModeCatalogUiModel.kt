/*
 * Root of the three-level category tree: a catalog asset plus its first-level categories.
 */
package com.lanteren.android.presentation.screen.storemode.models

import com.lanteren.android.presentation.model.common.AssetUiModel

data class StoreModeCatalogUiModel(
    val asset: AssetUiModel,
    val categoryList: List<StoreModeCategoryL1UiModel>
)
