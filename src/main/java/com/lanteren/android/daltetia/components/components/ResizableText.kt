package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Single line text component measured against its last text layout result.
 *
 * @param color The color of the text
 * @param overflow How visual overflow should be handled.
 * @param maxLines An optional maximum number of lines for the text to span.
 * If the text exceeds the given number of lines, it will be truncated according to
 * [overflow].
 * @param minLines The minimum height in terms of minimum number of visible lines. It is required
 * that 1 <= [minLines] <= [maxLines].
 * @param style Style configuration for the text such as color, font, line height etc.
 */
@Composable
fun ResizableText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null
) {
    // Colour falls back in order: the explicit colour, then the style's colour, then the
    // surrounding content colour.
    val textColor = color.takeOrElse {
        style.color.takeOrElse {
            LocalContentColor.current
        }
    }
    // Last text layout result, used when measuring.
    val intrinsics = remember(text) { mutableStateOf<TextLayoutResult?>(null) }
    // Text alignment replaces the style's alignment only when one is given; null maps to
    // Unspecified so the style's own value stays.
    val mergedStyle = style.merge(
        color = textColor,
        textAlign = textAlign ?: TextAlign.Unspecified,
    )
    // The text is kept to a single line so its laid out width is the width of the whole string.
    BasicText(
        text = text,
        modifier = modifier.layout { measurable, constraints ->
            val textWidth = intrinsics.value?.size?.width
            // The first measure has no stored layout, so it uses the full constraints; later
            // measures clamp to the last text width. Example: last width 120 with constraints
            // 0..300 gives max 120, and with 0..80 gives 80.
            val placeable = if (constraints.hasBoundedWidth && textWidth != null) {
                // Measure no wider than the last laid out text
                measurable.measure(
                    constraints.copy(
                        maxWidth = textWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
                    )
                )
            } else {
                measurable.measure(constraints)
            }
            // The node takes exactly the measured size and puts the text at its top left corner.
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        },
        style = mergedStyle,
        onTextLayout = {
            intrinsics.value = it
        },
        overflow = overflow,
        softWrap = false,
        maxLines = maxLines,
        minLines = minLines
    )
}
