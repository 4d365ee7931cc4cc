/*
 * Holds the look of a tag button, with background, text and icon colors for the enabled and
 * disabled states.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Padding is split into horizontal and vertical values, and maxWidth caps the width alongside the
 * shape.
 */
data class ConfigurationTagButton(
    val style: TextStyle,
    val enabledBackgroundColor: Color,
    val enabledTextColor: Color,
    val enabledIconColor: Color,
    val disabledBackgroundColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color,
    val shape: Shape,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val maxWidth: Dp
)
