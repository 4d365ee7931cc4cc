/*
 * Leaf tree level: a titled entry that carries a plpId instead of further children.
 */
package com.lanteren.android.presentation.screen.storemode.models

data class StoreModeCategoryL3UiModel(
    val id: String,
    val title: String,
    val plpId: String
)
