package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Text color and style for a link, with a separate color for the disabled state, plus the vertical
 * spacing around it.
 */
data class ConfigurationLink(
    val textColor: Color,
    val textColorDisabled: Color,
    val style: TextStyle,
    val verticalSpacing: Dp,
)
