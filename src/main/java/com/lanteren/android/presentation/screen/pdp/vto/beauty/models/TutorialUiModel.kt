/*
 * Holds the text and image shown for a beauty try-on tutorial: an optional introduction, an
 * ordered list of steps and one image.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class TutorialUiModel(
    val introduction: String?,
    val steps: List<String>,
    val image: AssetImageUiModel
)
