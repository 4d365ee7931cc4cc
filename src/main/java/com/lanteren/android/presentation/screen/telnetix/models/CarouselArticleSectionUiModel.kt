/*
 * Describes a carousel article section: a list of TelneTixAssetUiModel entries, an optional
 * section ratio and an optional theme.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class CarouselArticleSectionUiModel(
    val key:String,
    val type:String,
    val ratio: TelneTixSizeCardUiModel?,
    val assets:List<TelneTixAssetUiModel>,
    val mainTheme:SectionThemeUiModel?
) : TelneTixSectionUiModel()
