/*
 * Defines a composable that takes a Modifier, ignores it and emits no UI.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object RepairListModifierItem {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The modifier is never applied, so nothing is laid out.
        return Unit
    }
}
