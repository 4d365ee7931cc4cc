/*
 * Makes LVPasswordTextFieldDisabledView callable as a composable by invoking the object itself.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.runtime.Composable

internal object LVPasswordTextFieldDisabledContent {
    @Composable
    operator fun invoke() {
        LVPasswordTextFieldDisabledView()
    }
}
