/*
 * Holds one packed color as a Long plus a kind switch, and acts as a one-argument function whose
 * body is chosen by kind. invoke casts its argument to the receiver that kind expects, which is a
 * DrawScope, a ContentDrawScope or a database, and every drawing body turns the Long back into a
 * color with Color(color.toULong()). Eight kinds fill a circle, and the rest draw a handle bar,
 * dashed vertical rules, thin rings, a ring around a dot, or a tint over content. A receiver of
 * the wrong type for the kind throws ClassCastException. An unmatched kind returns the stored
 * Long.
 */
package app.bottomsheet.scope

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.sqlite.db.SupportSQLiteDatabase

import com.lanteren.android.daltetia.ui.theme.atoms.handleSize
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.smallSpacing
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.tinySpacing
import com.lanteren.android.presentation.screen.repairs.detail.components.dashPattern
import com.lanteren.android.presentation.screen.repairs.detail.components.dashIntervals

// Shared lambda over a long value (a packed Color for the draw bodies); kind selects the body.
class CanvasDrawLambda(
    val color: Long,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Drawing kinds return the draw call's Unit, kind 15 returns null, and any other kind returns
     * the color value itself without using p1.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val drawScope = p1 as DrawScope
                // Without a radius or center, drawCircle fills the largest circle centered in the
                // scope. For a 40×24 area that is radius 12 at (20, 12).
                drawScope.drawCircle(color = Color(color.toULong()))
            }

            1 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(color = Color(color.toULong()))
            }

            2 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(color = Color(color.toULong()))
            }

            3 -> {
                val drawScope = p1 as DrawScope
                // The bar is as thick as handleSize and sits at half that height, so it covers
                // exactly the top handleSize of the area. For example, 4dp at density 2 gives an
                // 8px stroke on y = 4, spanning y 0 to 8.
                val strokeWidth = with(drawScope) { handleSize.toPx() }
                val startY = with(drawScope) { handleSize.toPx() } / 2f
                val endX = drawScope.size.width
                val endY = with(drawScope) { handleSize.toPx() } / 2f
                drawScope.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(0f, startY),
                    end = Offset(endX, endY),
                    strokeWidth = strokeWidth
                )
            }

            4 -> {
                val drawScope = p1 as DrawScope
                // The 2px stroke is centered on the default radius, so 1px of the ring falls
                // outside the scope's bounds.
                drawScope.drawCircle(color = Color(color.toULong()), style = Stroke(width = 2f))
            }

            5 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(color = Color(color.toULong()))
            }

            // Draws a hairline vertical rule on the left edge from top to bottom, dashed by
            // dashPattern starting at phase 0.
            6 -> {
                val drawScope = p1 as DrawScope
                val size = drawScope.size
                drawScope.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    pathEffect = PathEffect.dashPathEffect(dashPattern, 0f)
                )
            }

            7 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(color = Color(color.toULong()))
            }

            // Same left-edge dashed rule as kind 6, but it takes its intervals from dashIntervals.
            8 -> {
                val drawScope = p1 as DrawScope
                val size = drawScope.size
                drawScope.drawLine(
                    color = Color(color.toULong()),
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    pathEffect = PathEffect.dashPathEffect(dashIntervals, 0f)
                )
            }

            9 -> {
                val drawScope = p1 as DrawScope
                // Identical to kind 4, a 2px ring at the default radius.
                drawScope.drawCircle(color = Color(color.toULong()), style = Stroke(width = 2f))
            }

            10 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(color = Color(color.toULong()))
            }

            11 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(color = Color(color.toULong()))
            }

            12 -> {
                val drawScope = p1 as DrawScope
                val center = Offset(
                    drawScope.size.width / 2f,
                    drawScope.size.height / 2f
                )
                // Subtracting half the stroke keeps the whole ring inside the bounds. If
                // minDimension is 48 and the stroke is 4, the radius is 22 and the ring spans 20
                // to 24 from the center.
                val circleStrokeRadius =
                    (drawScope.size.minDimension / 2f) - (tinySpacing.dpToDp() / 2f)
                drawScope.drawCircle(
                    color = Color(color.toULong()), radius = circleStrokeRadius, center = center,
                    style = Stroke(width = tinySpacing.dpToDp())
                )

                // The filled dot is inset by smallSpacing, which leaves a gap inside the ring. In
                // the same 48 example, a value of 8 gives radius 16, so the gap runs from 16 to
                // 20.
                val circleRadius = (drawScope.size.minDimension / 2f) - smallSpacing.dpToDp()
                drawScope.drawCircle(
                    color = Color(color.toULong()), radius = circleRadius,
                    center = Offset(
                        drawScope.size.width / 2f,
                        drawScope.size.height / 2f
                    )
                )
            }

            13 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(color = Color(color.toULong()))
            }

            14 -> {
                // Content is drawn first so the full-size rectangle lies on top of it as a tint.
                // Swapping the two calls would hide the tint under the content.
                val contentDrawScope = p1 as ContentDrawScope
                contentDrawScope.drawContent()
                contentDrawScope.drawRect(brush = SolidColor(Color(color.toULong())))
            }

            15 -> {
                // Passes the raw Long to the database and returns null explicitly, not Unit.
                val sQLiteDatabase = p1 as SupportSQLiteDatabase
                sQLiteDatabase.d1(color)
                return null
            }

            else -> color
        }
    }
}
