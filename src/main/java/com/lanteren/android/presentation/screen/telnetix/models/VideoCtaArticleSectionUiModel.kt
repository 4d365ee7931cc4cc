/*
 * Data holder for a video section with a call to action, a subtype of TelneTixSectionUiModel. It
 * carries its title texts with fonts, a ratio, an optional video, a list of looks and an optional
 * ValmeFenUiModel.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel

/**
 * mainTheme comes after the defaulted mustBeScaled. A positional call must therefore also supply
 * mustBeScaled, or else pass mainTheme by name.
 */
data class VideoCtaArticleSectionUiModel(
    val key: String,
    val type: String,
    val title: String,
    val titleFont: TelneTixFontUiModel,
    val surtitle: String,
    val surtitleFont: TelneTixFontUiModel,
    val ratio: TelneTixSizeCardUiModel,
    val video: TelneTixVideoUiModel?,
    val looks: List<TelneTixLookCardUiModel>,
    val valmeFen: ValmeFenUiModel?,
    val asset: AssetUiModel?,
    val mustBeScaled: Boolean = false,
    val mainTheme: SectionThemeUiModel?
) : TelneTixSectionUiModel()
