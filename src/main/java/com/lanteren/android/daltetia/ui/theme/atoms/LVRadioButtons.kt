/*
 * Bundles the radio button configurations for the primary and inverted looks into one immutable
 * theme token set.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationRadioButton

@Immutable
data class LVRadioButtons(
    val primary: ConfigurationRadioButton,
    val primaryInvert: ConfigurationRadioButton,
)
