package com.lanteren.android.presentation.screen.catalog.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

/**
 * Leaf category; unlike CategoryL2RedirectionUiModel, plpId is required here, while image may be
 * absent.
 */
data class CategoryL3UiModel(
    val id: String,
    val title: String,
    val image: AssetImageUiModel?,
    val plpId: String,
)
