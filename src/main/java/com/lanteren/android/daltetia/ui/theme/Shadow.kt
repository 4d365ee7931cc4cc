/*
 * Draws soft black shadows behind content as modifiers. The top and bottom variants both pass
 * their own alpha and vertical shift to one private drawer. That drawer paints a transparent
 * rectangle the size of the element with an Android shadow layer, so only the blurred shadow
 * shows.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A zero default means the shadow gets no horizontal shift unless a caller passes one.
 */
val defaultShadowSize = 0.dp
val shadowBlurRadius = 10.dp

@Composable
private fun Modifier.drawColoredShadow(
    color: Color,
    alpha: Float,
    offsetX: Dp,
    spreadRadius: Dp,
    bottomOffsetRate: Float = 0f,
    offsetY: Dp = 0.dp
): Modifier =
    drawBehind {
        // Draws a blurred shadow layer behind the content
        val transparentColor = color.copy(alpha = 0f).toArgb()
        val shadowColor = color.copy(alpha = alpha).toArgb()
        drawIntoCanvas { canvas ->
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // The fill is fully transparent, so the rectangle itself is invisible and only the
            // shadow layer is drawn.
            frameworkPaint.color = transparentColor
            // The vertical shift is offsetY in pixels plus bottomOffsetRate, which is added as raw
            // pixels and not scaled by density. At density 2, the bottom variant gives -8 + 24 =
            // 16px downward, and the top variant gives -8 - 16 = -24px upward.
            frameworkPaint.setShadowLayer(
                spreadRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx() + bottomOffsetRate,
                shadowColor
            )
            canvas.drawRect(0f, 0f, size.width, size.height, paint)
        }
    }

@Composable
fun Modifier.shadowBottom(alpha: Float = 0.04f, offset: Dp = defaultShadowSize) = drawColoredShadow(
    ColorPrimitive.black,
    alpha,
    offset,
    shadowBlurRadius,
    bottomOffsetRate = 24f,
    offsetY = (-4).dp
)

@Composable
fun Modifier.shadowTop(alpha: Float = 0.06f, offset: Dp = defaultShadowSize) = drawColoredShadow(
    ColorPrimitive.black,
    alpha,
    offset,
    shadowBlurRadius,
    bottomOffsetRate = -16f,
    offsetY = (-4).dp
)
