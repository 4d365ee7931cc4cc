/*
 * Pairs a required title string with an optional surtitle string.
 */
package com.lanteren.android.presentation.compose.components.editorial.models

data class CarouselItemTitlesUiModel(
    val title: String,
    val surtitle: String?
)
