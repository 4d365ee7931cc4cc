/*
 * First tree level: an identified, titled category holding its second-level children.
 */
package com.lanteren.android.presentation.screen.storemode.models

data class StoreModeCategoryL1UiModel(
    val id: String,
    val title: String,
    val categoryList: List<StoreModeCategoryL2UiModel>
)
