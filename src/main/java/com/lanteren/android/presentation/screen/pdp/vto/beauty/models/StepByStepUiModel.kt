/*
 * Describes one step by a title and a text, with an asset that may be null.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.model.common.AssetUiModel

data class StepByStepUiModel(
    val title: String,
    val description: String,
    val asset: AssetUiModel?,
)
