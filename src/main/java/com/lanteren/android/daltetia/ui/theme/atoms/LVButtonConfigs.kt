/*
 * Holds the eight button configurations, regular and small primary and secondary styles plus their
 * inverted forms, as one theme value.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationButton

/**
 * Marked immutable so Compose treats instances as unchanging.
 */
@Immutable
data class LVButtonConfigs(
    val primary: ConfigurationButton,
    val primaryInvert: ConfigurationButton,
    val primarySmall: ConfigurationButton,
    val primarySmallInvert: ConfigurationButton,
    val secondary: ConfigurationButton,
    val secondaryInvert: ConfigurationButton,
    val secondarySmall: ConfigurationButton,
    val secondarySmallInvert: ConfigurationButton,
)
