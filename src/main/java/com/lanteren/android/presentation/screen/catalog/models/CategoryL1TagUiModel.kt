/*
 * Wraps the single display title of an L1 category tag.
 */
package com.lanteren.android.presentation.screen.catalog.models

data class CategoryL1TagUiModel(
    val title: String,
)
