/*
 * An image with an optional subtitle, held in the optional CategoryL2UiModel.more field.
 */
package com.lanteren.android.presentation.screen.catalog.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class CategoryL2MoreUiModel(
    val subtitle: String?,
    val image: AssetImageUiModel,
)
