/*
 * Wraps the primary tag-button configuration in one immutable value with data-class equality.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTagButton

@Immutable
data class LVTagButtons(
    val primary: ConfigurationTagButton,
)
