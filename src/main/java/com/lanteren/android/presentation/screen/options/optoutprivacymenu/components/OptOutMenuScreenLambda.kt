/*
 * Holds a composable that shows OptOutMenuScreen with both lambda arguments left empty.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import androidx.compose.runtime.Composable

val optOutMenuScreenLambda: @Composable () -> Unit = {
    OptOutMenuScreen(
        {},
        {},
    )
}
