/*
 * Holds one carousel entry: an optional image, an optional video, a caption string and an optional
 * ratio.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetVideoUiModel

/**
 * Both image and video are nullable, and nothing here requires exactly one of them to be set.
 */
data class TelneTixAssetUiModel(
    val image: AssetImageUiModel?,
    val video: AssetVideoUiModel?,
    val caption: String,
    val ratio: TelneTixSizeCardUiModel?
)
