package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * Defaults give a black overlay at 90% opacity over the content. Content drawn under the overlay
 * is revealed through a circle of revealRadius around touchOffset (none by default).
 */
data class OverlayConstants(
    val overlayOpacity: Float = 0.9f,
    val overlayColor: Color = Color.Black,
    val revealRadius: Float = 0f,
    val touchOffset: Offset = Offset.Zero,
)
