/*
 * Carries one slide-show entry whose title and surtitle are separate nullable strings rather than
 * a CarouselItemTitlesUiModel.
 */
package com.lanteren.android.presentation.compose.components.editorial.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.TargetingUiModel

/**
 * Every field but id is nullable, yet only targeting has a default, so the other nullable fields
 * must still be passed.
 */
data class SlideShowItemUiModel(
    val id: String,
    val title: String?,
    val surtitle: String?,
    val valmeFen: ValmeFenUiModel?,
    val asset: AssetUiModel?,
    val targeting: TargetingUiModel? = null
)
