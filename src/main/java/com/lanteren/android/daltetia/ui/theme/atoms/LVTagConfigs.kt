/*
 * Bundles four tag configurations, primary and secondary plus their inverted variants, into one
 * immutable value compared field by field.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTag

@Immutable
data class LVTagConfigs(
    val primary: ConfigurationTag,
    val secondary: ConfigurationTag,
    val primaryInvert: ConfigurationTag,
    val secondaryInvert: ConfigurationTag,
)
