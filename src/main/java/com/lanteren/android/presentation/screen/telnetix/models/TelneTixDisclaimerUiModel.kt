/*
 * Pairs disclaimer description text with an optional TelneTixCtaUiModel.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class TelneTixDisclaimerUiModel(
    val description: String,
    val cta: TelneTixCtaUiModel?
)
