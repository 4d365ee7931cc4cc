/*
 * Slider section: an ordered list of slides plus an optional title and theme.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class TelneTixSliderUiModel(
    val key: String,
    val type : String,
    val title: String?,
    val slides: List<TelneTixSlideUiModel>,
    val mainTheme: SectionThemeUiModel?
) : TelneTixSectionUiModel()
