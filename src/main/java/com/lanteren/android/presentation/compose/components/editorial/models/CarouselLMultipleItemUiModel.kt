/*
 * Carries one item of a multiple-item L carousel: an id, optional titles, a ValmeFenUiModel, an
 * asset and optional targeting.
 */
package com.lanteren.android.presentation.compose.components.editorial.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.TargetingUiModel

/**
 * Unlike CarouselMItemUiModel, valmeFen here is required and cannot be null.
 */
data class CarouselLMultipleItemUiModel(
    val id: String,
    val titles: CarouselItemTitlesUiModel?,
    val valmeFen: ValmeFenUiModel,
    val asset: AssetUiModel,
    val targeting: TargetingUiModel?
)
