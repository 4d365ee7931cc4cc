/*
 * Exposes one reusable composable lambda that draws LVButtonGroupNoThemes, called with no
 * arguments.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Composable

// Composable singletons for LVButtonGroup
object ComposableSingletonsLVButtonGroupKt {
    val buttonGroupLambda: @Composable () -> Unit = {
        LVButtonGroupNoThemes()
    }
}
