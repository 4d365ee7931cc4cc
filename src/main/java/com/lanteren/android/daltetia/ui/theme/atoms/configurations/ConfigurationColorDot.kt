/*
 * Describes a colour dot: the colour it draws and whether it is filled.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.graphics.Color

data class ConfigurationColorDot(
    val contentColor: Color,
    val isFilled: Boolean,
)
