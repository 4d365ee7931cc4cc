/*
 * Carries one M carousel item, with the same fields as CarouselLMultipleItemUiModel except that
 * valmeFen may be null.
 */
package com.lanteren.android.presentation.compose.components.editorial.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.TargetingUiModel

/**
 * titles is nullable as a whole, so an item can carry no title text at all.
 */
data class CarouselMItemUiModel(
    val id: String,
    val titles: CarouselItemTitlesUiModel?,
    val valmeFen: ValmeFenUiModel?,
    val asset: AssetUiModel,
    val targeting: TargetingUiModel?
)
