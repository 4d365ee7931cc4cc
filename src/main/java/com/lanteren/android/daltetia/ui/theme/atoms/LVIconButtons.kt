package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationIconButton

// ═══════════════════════════════════════════════════════════════
// ATOMS — Type Catalog (deps: configurations)
// LVIconButtons — Icon button container
// ═══════════════════════════════════════════════════════════════

@Immutable
data class LVIconButtons(
    val primary: ConfigurationIconButton,
    val primaryInvert: ConfigurationIconButton,
    val secondary: ConfigurationIconButton,
    val secondaryInvert: ConfigurationIconButton,
    val primaryFloating: ConfigurationIconButton,
    val primaryFloatingInvert: ConfigurationIconButton
)
