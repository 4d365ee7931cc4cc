/*
 * Describes an article section holding a list of calls to action, each pairing a string with a
 * ValmeFenUiModel.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * mainTheme and ctaTheme are separate fields, and either may be null.
 */
data class CtaListArticleSectionUiModel(
    val key:String,
    val type:String,
    val ctas:List<Pair<String, ValmeFenUiModel>>,
    val mainTheme:SectionThemeUiModel?,
    val ctaTheme:SectionThemeUiModel?

) : TelneTixSectionUiModel()
