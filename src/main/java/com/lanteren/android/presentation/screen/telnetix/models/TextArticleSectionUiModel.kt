/*
 * Immutable holder for one text section on the TelneTix screen, a subtype of
 * TelneTixSectionUiModel. The title, surtitle and description each come with their own font model.
 * Layout comes from the ratio, module type and alignment. The asset, ctas, themes and disclaimer
 * are optional.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel

/**
 * As a data class, equality and copy() cover all sixteen properties. ctas is nullable, so a null
 * list and an empty list are separate states.
 */
data class TextArticleSectionUiModel(
    val key: String,
    val type: String,
    val title: String,
    val titleFont: TelneTixFontUiModel,
    val surtitle: String,
    val surtitleFont: TelneTixFontUiModel,
    val description: String,
    val descriptionFont: TelneTixFontUiModel,
    val ratio: TelneTixSizeCardUiModel,
    val moduleType: TelneTixTextModuleTypeUiModel,
    val alignment: TelneTixTextModuleAlignmentUiModel,
    val asset: AssetUiModel?,
    val ctas: List<Pair<String, ValmeFenUiModel>>?,
    val mainTheme: SectionThemeUiModel?,
    val ctaTheme: SectionThemeUiModel?,
    val disclaimer: TelneTixDisclaimerUiModel?
) : TelneTixSectionUiModel()
