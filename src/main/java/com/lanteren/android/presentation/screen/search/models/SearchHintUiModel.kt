/*
 * A search hint with a title, an optional description and image, and a required link.
 */
package com.lanteren.android.presentation.screen.search.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class SearchHintUiModel(
    val title: String,
    val description: String?,
    val image: AssetImageUiModel?,
    val link: ValmeFenUiModel
)
