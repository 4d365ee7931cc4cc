/*
 * Outlines the full draw area with a rounded-rectangle stroke in the given colour and width.
 */
package app.actions3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class RoundedBorderDrawLambda(
    val shape: RoundedCornerShape,
    val color: Color,
    val strokeWidth: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Only the top-start corner is measured, and that size is reused for all four corners;
        // 8.dp at density 2 gives a 16 px radius.
        val cornerSize = shape.topStart.toPx(scope.size, scope)

        scope.drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerSize),
            style = Stroke(width = strokeWidth),
        )
    }
}
