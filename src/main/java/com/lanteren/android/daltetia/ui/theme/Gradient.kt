package com.lanteren.android.daltetia.ui.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Vertical (top to bottom) black scrims. The light, medium and dark variants
 * share the same 0/0.5/1 stop positions and differ only in the bottom alpha.
 */
val lightScrim: Brush =
    Brush.verticalGradient(
        0.0f to Color(0x00000000),
        0.5f to Color(0x00000000),
        1.0f to Color(0x4D000000),
    )

/**
 * Bottom alpha 0x99 is 153/255, about 60% black, between lightScrim's 0x4D (about 30%) and
 * darkScrim's 0xB3 (about 70%).
 */
val mediumScrim: Brush =
    Brush.verticalGradient(
        0.0f to Color(0x00000000),
        0.5f to Color(0x00000000),
        1.0f to Color(0x99000000),
    )

val darkScrim: Brush =
    Brush.verticalGradient(
        0.0f to Color(0x00000000),
        0.5f to Color(0x00000000),
        1.0f to Color(0xB3000000),
    )

/**
 * Transparent at the top, fading to 80% black at the bottom.
 */
val bottomScrim: Brush =
    Brush.verticalGradient(
        0.0f to Color(0x00000000),
        1.0f to Color(0xCC000000),
    )

/**
 * Darker at the top and bottom, lighter just below the top.
 */
val heroScrim: Brush =
    Brush.verticalGradient(
        0.0f to Color(0x8C000000),
        0.24f to Color(0x1C000000),
        1.0f to Color(0xCC000000),
    )

/**
 * Draws the given [brush] over the content.
 */
fun Modifier.drawBrushOverlay(brush: Brush): Modifier =
    this.then(
        Modifier.drawWithContent {
            // Content is drawn first so the brush paints on top of it; swapping these two calls
            // would hide the scrim behind the content.
            drawContent()
            // Without a size, the rect fills the whole draw area, so the vertical gradient
            // stretches over the composable's full height.
            drawRect(brush = brush)
        },
    )

/**
 * Overlays the [bottomScrim] on the content.
 */
fun Modifier.withBottomScrim(): Modifier = this.drawBrushOverlay(bottomScrim)

/**
 * Overlays the [mediumScrim] on the content.
 */
fun Modifier.withMediumScrim(): Modifier = this.drawBrushOverlay(mediumScrim)
