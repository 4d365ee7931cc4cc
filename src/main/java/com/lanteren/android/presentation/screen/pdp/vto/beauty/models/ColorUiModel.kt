/*
 * Pairs a color's display name with its image asset.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class ColorUiModel(
    val name: String,
    val image: AssetImageUiModel,
)
