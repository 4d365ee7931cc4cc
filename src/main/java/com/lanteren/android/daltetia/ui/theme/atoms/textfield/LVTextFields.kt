package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField

// ===========================================================
// region Textfield Configurations
// ===========================================================
/**
 * Helper class providing TextField configurations for primary and invert display cases.
 *
 * TextField configurations are used to TextField in different contexts.
 */
@Immutable
data class LVTextFields(
    val primary: ConfigurationTextField,
    val primaryInvert: ConfigurationTextField
)
// endregion
