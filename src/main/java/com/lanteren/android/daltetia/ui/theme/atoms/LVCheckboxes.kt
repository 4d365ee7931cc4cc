/*
 * Groups the primary and inverted checkbox configurations into one immutable theme value.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationCheckbox

@Immutable
data class LVCheckboxes(
    val primary: ConfigurationCheckbox,
    val primaryInvert: ConfigurationCheckbox
)
