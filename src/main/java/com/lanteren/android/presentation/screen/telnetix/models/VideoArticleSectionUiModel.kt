/*
 * Section subtype holding only a card size ratio and an optional asset.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.model.common.AssetUiModel

data class VideoArticleSectionUiModel(
    val ratio: TelneTixSizeCardUiModel,
    val asset: AssetUiModel?
) : TelneTixSectionUiModel()
