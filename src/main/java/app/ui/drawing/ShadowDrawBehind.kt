/*
 * Draws a blurred, colored shadow behind a Compose draw scope. It does this by painting a rounded
 * rectangle whose own fill is fully transparent, so only the shadow layer set on the framework
 * paint is visible. The blur, spread and corner radius are given in dp and converted to pixels
 * through the draw scope's density.
 */
package app.ui.drawing

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.defaultShadowSize

class ShadowDrawBehind(private val shadowColor: Long, private val alpha: Float, private val blurRadius: Float, private val offsetY: Float, private val spread: Float, private val cornerRadius: Float) : kotlin.jvm.functions.Function1<DrawScope, Unit> {
    override operator fun invoke(drawScope: DrawScope) {
        val floatValue = defaultShadowSize
        // The fill color keeps the shadow's RGB with alpha 0, so the rectangle itself stays
        // invisible.
        val androidColor: Int = Color(shadowColor.toULong()).copy(alpha = 0.0f).toArgb()
        // The shadow layer uses the same color with the alpha supplied to the constructor.
        val androidColor2: Int = Color(shadowColor.toULong()).copy(alpha = alpha).toArgb()
        val canvas: Canvas = drawScope.drawContext.canvas
        val nativePaint: Paint = Paint()
        val paint: android.graphics.Paint = nativePaint.asFrameworkPaint()
        paint.setColor(androidColor)
        // Only the blur radius is converted from dp here, while offsetY goes in as a raw pixel
        // value with no horizontal offset.
        paint.setShadowLayer(with(drawScope) { blurRadius.dp.toPx() }, 0.0f, offsetY, androidColor2)
        val width: Float = drawScope.size.width
        val height: Float = drawScope.size.height
        val spreadPx: Float = with(drawScope) { spread.dp.toPx() }
        // Only the right edge grows by the spread. For example, width 100px with 8dp at density 2
        // gives 116, and a negative spread is clamped back to 100.
        val right: Float = (drawScope.size.width + spreadPx).coerceAtLeast(width)
        canvas.drawRoundRect(0.0f, 0.0f, right, height, with(drawScope) { cornerRadius.dp.toPx() }, with(drawScope) { cornerRadius.dp.toPx() }, nativePaint)
    }
}
