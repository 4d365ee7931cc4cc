/*
 * Bundles two switch configurations, primary and primaryInvert, into one value.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSwitch

@Immutable
data class LVSwitches(
    val primary: ConfigurationSwitch,
    val primaryInvert: ConfigurationSwitch
)
