package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationLink

// ═══════════════════════════════════════════════════════════════
// ATOMS — Type Catalog (deps: configurations)
// LVLinks — Link container
// ═══════════════════════════════════════════════════════════════

@Immutable
data class LVLinks(
    val primary: ConfigurationLink,
    val primaryInvert: ConfigurationLink,
    val small: ConfigurationLink,
    val smallInvert: ConfigurationLink
)
