/*
 * Exposes two reusable composable lambdas that draw CheckboxEnabledNoTheme and
 * CheckboxDisabledNoTheme, each called with no arguments.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Composable

// Composable singletons for LVCheckbox
object ComposableSingletonsLVCheckboxKt {
    val enabledCheckboxLambda: @Composable () -> Unit = {
        CheckboxEnabledNoTheme()
    }

    val disabledCheckboxLambda: @Composable () -> Unit =  {
        CheckboxDisabledNoTheme()
    }
}
