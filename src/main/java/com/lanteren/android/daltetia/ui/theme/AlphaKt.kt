/*
 * Defines translucent solid brushes from the palette's black and white at fixed alpha. It also
 * adds a modifier that draws the 50% black brush over content through drawBrushOverlay.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor

val black25: SolidColor = SolidColor(ColorPrimitive.black.copy(alpha = 0.25f))
val black50: SolidColor = SolidColor(ColorPrimitive.black.copy(alpha = 0.5f))
val black75: SolidColor = SolidColor(ColorPrimitive.black.copy(alpha = 0.75f))
val white25: SolidColor = SolidColor(ColorPrimitive.white.copy(alpha = 0.25f))
val white50: SolidColor = SolidColor(ColorPrimitive.white.copy(alpha = 0.5f))

/**
 * The overlay is the flat black50 brush, one uniform tint.
 */
public fun Modifier.withHalfBlackGradient(): Modifier {
    return drawBrushOverlay(black50)
}
