/*
 * Describes how a tag is drawn: text style, colors, shape and a border that may be absent.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ConfigurationTag(
    val style: TextStyle,
    val backgroundColor: Color,
    val textColor: Color,
    val leadingIconTint: Color,
    val shape: Shape,
    val border: Border
) {
    /**
     * A border is either None or a Stroke carrying its own color and width.
     */
    sealed interface Border {
        data object None : Border
        data class Stroke(
            val color: Color,
            val width: Dp
        ) : Border
    }
}
