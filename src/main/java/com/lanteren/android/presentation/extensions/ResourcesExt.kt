package com.lanteren.android.presentation.extensions

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Convert a raw pixel unit (e.g x pixel, y pixel) to Dp one
 *
 * @return a dp amount related to the defined px
 */
@Composable
fun pxToDp(px: Int): Dp {
    val density = LocalDensity.current
    return with(density) {
        px.toDp()
    }
}

/**
 * Convert a raw pixel unit (e.g x pixel, y pixel) to Dp one
 *
 * @return a dp amount related to the defined px
 */
@Composable
fun pxToDp(px: Float): Dp {
    val density = LocalDensity.current
    return with(density) {
        px.toDp()
    }
}

/**
 * Convert a Dp unit to raw pixel one
 *
 * @return a px amount related to the defined dp
 */
fun dpToPx(dp: Float): Float {
    // Uses system display metrics rather than a Context, so per-context density overrides are not
    // reflected.
    return dp * Resources.getSystem().displayMetrics.density
}

/**
 * Convert a Dp unit to raw pixel one
 *
 * @return a px amount related to the defined dp
 */
fun dpToPxInt(dp: Int): Int {
    // toInt truncates toward zero; 3dp at density 2.625 gives 7.875, returned as 7.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Convert a Dp unit to raw pixel one
 *
 * @return a px amount related to the defined dp
 */
fun dpToDp(dp: Float): Dp {
    // The result is the pixel value wrapped as Dp, not the input dp.
    return Dp(dpToPx(dp))
}


@SuppressLint("UnrememberedMutableState")
@Composable
fun measureComposable(
    content: @Composable () -> Unit
): IntSize {
    // Size is written during measure, so the first composition returns IntSize.Zero and the real
    // size arrives on recomposition.
    val size = remember { mutableStateOf(IntSize.Zero) }
    // Rebuilt only when content changes; a new lambda instance each composition rebuilds it every
    // time.
    val measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(content) {
        { constraints ->
            // Composed invisibly, only to read its measured size
            val placeable = subcompose(Unit) {
                // Alpha 0 keeps the content laid out and measured while drawing nothing.
                Box(
                    modifier = Modifier.alpha(0f),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }.first().measure(constraints)
            size.value = IntSize(placeable.width, placeable.height)
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        }
    }
    SubcomposeLayout(measurePolicy = measurePolicy)
    return size.value
}

/**
 * Measure the width of a text with the given style
 */
@Composable
fun measureTextWidth(text: String, style: TextStyle): Dp {
    // Measures on a single unconstrained line; the width is in pixels, converted to Dp below.
    val textMeasurer = rememberTextMeasurer()
    val screeValueWidth = textMeasurer.measure(
        text = text,
        style = style
    ).size.width
    return with(LocalDensity.current) { screeValueWidth.toDp() }
}
