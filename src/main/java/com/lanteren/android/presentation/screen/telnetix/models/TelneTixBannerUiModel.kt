/*
 * Holds a banner title with a required theme and an optional call to action.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class TelneTixBannerUiModel(
    val theme: SectionThemeUiModel,
    val title: String,
    val cta: TelneTixCtaUiModel?
)
