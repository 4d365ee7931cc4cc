/*
 * Builds a reusable Compose draw lambda that paints one of two effects, picked by an integer mode.
 * Mode 0 fills the whole draw area with a colour but leaves a rounded strip along the top edge
 * unpainted. Every other mode paints an inward-blurred rounded rectangle over the full area. Each
 * call reads the current DrawScope size, so one instance fits whatever it draws into.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import android.graphics.BlurMaskFilter
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * Mode 0 selects the cut-out fill, and any other value falls to the blur branch.
 */
class CanvasDrawAction(
    private val mode: Int,
    private val color: Color,
    private val radius: Dp
) : (DrawScope) -> Unit {
    /**
     * Putting the radius first selects mode 0, the cut-out fill.
     */
    constructor(radius: Dp, inner: Color) : this(0, inner, radius)
    /**
     * Putting the colour first selects mode 1, the inner blur.
     */
    constructor(inner: Color, radius: Dp) : this(1, inner, radius)

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            when (mode) {
                0 -> {
                    // Strip along the top edge with rounded bottom corners, kept clear of the fill
                    val infinitePath = Path().apply {
                        addRoundRect(
                            RoundRect(
                                rect = Rect(
                                    offset = Offset(0f, -1f),
                                    size = Size(size.width, radius.toPx())
                                ),
                                bottomRight = CornerRadius(radius.toPx(), radius.toPx()),
                                bottomLeft = CornerRadius(radius.toPx(), radius.toPx())
                            )
                        )
                    }
                    // Difference clipping keeps the fill out of the strip. For example, radius 8dp
                    // at density 2 gives a 16px strip from y=-1 to y=15 with 16px bottom corners.
                    clipPath(infinitePath, ClipOp.Difference) {
                        drawRect(color)
                    }


                }

                else -> {
                    // The raw canvas is needed because the mask filter must be set on a framework
                    // Paint, and DrawScope's own draw calls take no Paint.
                    this.drawIntoCanvas {
                        val paint = Paint()
                        val frameworkPaint = paint.asFrameworkPaint()
                        // The blur radius of 40 is in raw pixels and is not scaled by density.
                        // INNER keeps the blur inside the rounded shape's edge.
                        frameworkPaint.maskFilter =
                            BlurMaskFilter(40f, BlurMaskFilter.Blur.INNER)
                        frameworkPaint.color = color.toArgb()
                        it.drawRoundRect(
                            left = 0f,
                            top = 0f,
                            right = this@with.size.width,
                            bottom = this@with.size.height,
                            radiusX = radius.toPx(),
                            radiusY = radius.toPx(),
                            paint = paint
                        )
                    }
                }

            }
        }
    }
}
