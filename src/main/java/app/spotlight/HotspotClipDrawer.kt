/*
 * Paints the whole canvas with one color through a difference clip, so the rounded strip at the
 * top stays unpainted. The clip and canvas size are put back afterwards.
 */
package app.spotlight

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp

/** Fills the canvas with a color, leaving out a top strip whose bottom corners are rounded. */
class HotspotClipDrawer(val inset: Dp, val cornerRadius: Dp, val fillColor: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val color = fillColor
        val path = Path()
        // The strip starts one pixel above the canvas. With an inset of 16 px it spans y from -1
        // to 15. Only its bottom corners are rounded, so its top corners stay square.
        path.addRoundRect(RoundRect(Rect(Offset(0f, -1f), Size(scope.size.width, with(scope) { inset.toPx() })), bottomRight = CornerRadius(with(scope) { cornerRadius.toPx() }, with(scope) { cornerRadius.toPx() }), bottomLeft = CornerRadius(with(scope) { cornerRadius.toPx() }, with(scope) { cornerRadius.toPx() })))
        val clip = ClipOp.Difference
        val dc = scope.drawContext
        val cloned = dc.size
        // The save must come before the clip. The finally block restores the canvas and size even
        // if drawing throws, so the clip does not leak into later draws.
        dc.canvas.save()
        try {
            dc.transform.clipPath(path, clip)
            scope.drawRect(color, Offset.Zero, scope.size, 1f, Fill, null, DrawScope.DefaultBlendMode) } finally { dc.canvas.restore(); dc.size = cloned }
    }
}
