/*
 * Holds the data for one article section that shows an optional asset beneath styled title and
 * surtitle text.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.model.common.AssetUiModel

/**
 * Only mustBeScaled has a default (false), so callers must still pass asset and mainTheme, even
 * when they are null.
 */
data class AssetArticleSectionUiModel(
    val key: String,
    val type: String,
    val title: String,
    val titleFont: TelneTixFontUiModel,
    val surtitle: String,
    val surtitleFont : TelneTixFontUiModel,
    val ratio: TelneTixSizeCardUiModel,
    val asset: AssetUiModel?,
    val mustBeScaled: Boolean = false,
    val mainTheme: SectionThemeUiModel?
) : TelneTixSectionUiModel()
