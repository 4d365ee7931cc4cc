/*
 * Defines a composable that ignores its Modifier and emits no UI, used by RepairListFullPreview.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object RepairListModifierPreview {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The modifier is never applied, so nothing is laid out.
        return Unit
    }
}
