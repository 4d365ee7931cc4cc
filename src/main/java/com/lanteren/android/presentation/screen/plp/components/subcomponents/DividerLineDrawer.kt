/*
 * Draws a horizontal divider along the bottom edge of the drawing area, inset by the same amount
 * on both sides, and draws nothing when not visible.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DividerLineDrawer(
    private val color: Color,
    private val startX: Float,
    private val strokeWidth: Dp,
    private val visible: Boolean,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        if (visible) {
            val yValue = scope.size.height
            val startPoint = Offset(startX, yValue)
            // The end is mirrored from the start, e.g. width 300 and startX 16 give a line from x
            // 16 to x 284 at y equal to the height.
            val endPoint = Offset((scope.size.width - startX), yValue)
            val thicknessPx = with(scope) { strokeWidth.toPx() }
            scope.drawLine(
                color = color,
                start = startPoint,
                end = endPoint,
                strokeWidth = thicknessPx
            )
        }
    }
}
