/*
 * Second tree level: an identified, titled category holding its third-level leaf entries.
 */
package com.lanteren.android.presentation.screen.storemode.models

data class StoreModeCategoryL2UiModel(
    val id: String,
    val title: String,
    val categoryList: List<StoreModeCategoryL3UiModel>
)
