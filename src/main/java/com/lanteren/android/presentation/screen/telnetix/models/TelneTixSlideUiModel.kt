package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel

/**
 * One slide of a slider; surtitle may be absent, while asset, ratio and valmeFen are
 * always required.
 */
data class TelneTixSlideUiModel(
    val title: String,
    val surtitle: String?,
    val asset: AssetUiModel,
    val ratio: TelneTixSizeCardUiModel,
    val valmeFen: ValmeFenUiModel
)
