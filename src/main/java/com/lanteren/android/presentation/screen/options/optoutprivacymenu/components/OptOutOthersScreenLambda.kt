/*
 * Holds a composable that shows OptOutOthersScreen with all three lambda arguments empty.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import androidx.compose.runtime.Composable

val optOutOthersScreenLambda: @Composable () -> Unit = {
    OptOutOthersScreen({}, {}, {})
}
