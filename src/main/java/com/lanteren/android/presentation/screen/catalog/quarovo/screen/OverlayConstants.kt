package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.ui.graphics.Color

/**
 * Defaults give a black overlay at 90% opacity over the content.
 */
data class OverlayConstants(
    val overlayOpacity: Float = 0.9f,
    val overlayColor: Color = Color.Black,
)
