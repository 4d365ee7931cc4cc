/*
 * Carries one single-item L carousel entry: an id, an asset and optional targeting, with no titles
 * or valmeFen.
 */
package com.lanteren.android.presentation.compose.components.editorial.models

import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.TargetingUiModel

data class CarouselLSingleItemUiModel(
    val id: String,
    val asset: AssetUiModel,
    val targeting: TargetingUiModel?
)
