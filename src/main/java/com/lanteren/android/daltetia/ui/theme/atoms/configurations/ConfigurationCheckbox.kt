/*
 * Holds the fill, border and check-mark colours of a checkbox, with one set for enabled and one
 * for disabled.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.graphics.Color

data class ConfigurationCheckbox(
    val enabledColor: Color,
    val enabledBorderColor: Color,
    val enabledCheckColor: Color,
    val disabledColor: Color,
    val disabledBorderColor: Color,
    val disabledCheckColor: Color,
)
