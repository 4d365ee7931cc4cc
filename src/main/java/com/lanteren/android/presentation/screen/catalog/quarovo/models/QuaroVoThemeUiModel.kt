/*
 * Holds one theme for display: header text, a theme image, a background color string, paging
 * numbers and the product items.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class QuaroVoThemeUiModel(
    val id: String,
    val title: String?,
    val description: String?,
    val image: AssetImageUiModel,
    val backgroundColor: String,
    val nextPage: Int?,
    val totalProducts: Int,
    val items: List<QuaroVoThemeItemUiModel>
)
