package com.lanteren.android.presentation.screen.catalog.models

/**
 * Matched by id in findCategoryList; its non-null redirection always supplies an L3 list.
 */
data class CategoryL2UiModel(
    val id: String,
    val title: String,
    val redirection: CategoryL2RedirectionUiModel,
    val hasThemes: Boolean,
    val more: CategoryL2MoreUiModel?,
)
