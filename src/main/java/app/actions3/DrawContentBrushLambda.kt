/*
 * Draws a composable's content, then paints a full-size rectangle with the brush on top of it,
 * either as a mask or as a plain overlay, depending on the mode.
 */
package app.actions3

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawContentBrushLambda(
    val brush: Brush,
    val mode: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        when (mode) {
            // Masks the drawn content with the brush
            0, 1, 2 -> scope.apply {
                // The content goes first because DstIn keeps it only where the brush is opaque.
                drawContent()
                drawRect(brush, blendMode = BlendMode.DstIn)
            }

            // Draws the brush over the content
            else -> scope.apply {
                drawContent()
                drawRect(brush)
            }
        }
    }
}
