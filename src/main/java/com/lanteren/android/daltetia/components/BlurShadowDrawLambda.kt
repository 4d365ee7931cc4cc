/*
 * Draws a solid, optionally blurred rectangle or rounded rectangle the size of the current draw
 * area, shifted by an x/y offset, as a shadow. Each invoke writes the color, and the blur mask
 * filter when the radius is nonzero, onto the framework paint behind the given Compose paint, then
 * draws with that same Compose paint so those settings take effect.
 */
package com.lanteren.android.daltetia.components

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class BlurShadowDrawLambda(
    private val paint: Paint,
    private val blurRadius: Dp,
    private val blurFilter: BlurMaskFilter,
    private val shadowColor: Color,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val cornerRadius: Dp
) : (DrawScope) -> Unit {

    override fun invoke(p1: DrawScope) {
        with(p1) {
            val canvas = drawContext.canvas
            val frameworkPaint = paint.asFrameworkPaint()
            // When the radius is zero the paint's existing mask filter is left as it is.
            if (blurRadius != 0.dp) {
                frameworkPaint.maskFilter = blurFilter
            }

            frameworkPaint.color = shadowColor.toArgb()
            val leftOffset = offsetX.toPx()
            val topOffset = offsetY.toPx()
            // The rectangle keeps the draw area's size and is only translated: a 100x50 px area
            // with both offsets 4dp at density 2 gives left 8, top 8, right 108, bottom 58.
            val right = size.width + leftOffset
            val bottom = size.height + topOffset

            // A zero or negative corner radius falls through to a plain rectangle.
            if (cornerRadius  > 0.dp) {
                val cornerRadiusFloat = cornerRadius.toPx()
                canvas.drawRoundRect(
                    left = leftOffset,
                    top = topOffset,
                    right = right,
                    bottom = bottom,
                    radiusY = cornerRadiusFloat,
                    radiusX = cornerRadiusFloat,
                    paint = paint
                )
            } else {
                canvas.drawRect(
                    left = leftOffset,
                    top = topOffset,
                    right = right,
                    bottom = bottom,
                    paint = paint
                )
            }
        }
    }
}
