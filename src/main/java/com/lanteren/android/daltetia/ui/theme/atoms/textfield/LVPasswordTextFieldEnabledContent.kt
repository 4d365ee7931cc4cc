/*
 * Makes LVPasswordTextFieldEnabledView callable as a composable by invoking the object.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.runtime.Composable

internal object LVPasswordTextFieldEnabledContent {
    @Composable
    operator fun invoke() {
        LVPasswordTextFieldEnabledView()
    }
}
