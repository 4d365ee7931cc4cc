/*
 * Holds the colors a switch uses in each of its states.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.graphics.Color

/**
 * The checked state has no border color and the unchecked state has no track color.
 */
data class ConfigurationSwitch(
    val checkedThumbColor: Color,
    val checkedTrackColor: Color,

    val uncheckedThumbColor: Color,
    val uncheckedBorderColor: Color,

    val disabledThumbColor: Color,
    val disabledTrackColor: Color,
    val disabledBorderColor: Color,
)
