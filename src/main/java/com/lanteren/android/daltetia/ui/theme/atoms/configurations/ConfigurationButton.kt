package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Visual configuration of a button
 */
data class ConfigurationButton(
    val backgroundColor: Color,
    val backgroundColorPressed: Color,
    val backgroundColorDisabled: Color,
    val contentColor: Color,
    val contentColorDisabled: Color,
    val shape: Shape,
    val textStyle: TextStyle,
    val paddingValues: PaddingValues,
    val iconPaddingValues: PaddingValues,
    val border: Border,
    val borderPressed: Border,
    val borderDisabled: Border,
    val widthPressedRatio: Float,
    val height: Dp,
) {

    /**
     * Border of the button, stroke or no border
     */
    sealed interface Border {

        /**
         * No border
         */
        data object None : Border

        /**
         * Stroke border
         */
        data class Stroke(val color: Color, val width: Dp) : Border
    }
}
