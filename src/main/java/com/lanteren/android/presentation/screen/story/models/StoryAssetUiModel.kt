/*
 * Optional image and video media for a slide; neither is required and both may be set.
 */
package com.lanteren.android.presentation.screen.story.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetVideoUiModel

data class StoryAssetUiModel(
    val image: AssetImageUiModel?,
    val video: AssetVideoUiModel?,
)
