package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationColorDot

/**
 * Holds all ColorDot configurations.
 */
@Immutable
data class LVColorDotIconConfigs(
    val Green: ConfigurationColorDot,
    val Red: ConfigurationColorDot,
    val Orange: ConfigurationColorDot,
    val Grey: ConfigurationColorDot,
    val RedOutline: ConfigurationColorDot,
    val RedInvert: ConfigurationColorDot,
)
