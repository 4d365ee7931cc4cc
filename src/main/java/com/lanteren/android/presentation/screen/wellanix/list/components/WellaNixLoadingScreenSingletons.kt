/*
 * Holds one shared composable lambda, created once, that draws WellaNixLoadingScreen.
 */
package com.lanteren.android.presentation.screen.wellanix.list.components

import androidx.compose.runtime.Composable

object WellaNixLoadingScreenSingletons {
    val loadingScreenLambda: @Composable () -> Unit = {
        WellaNixLoadingScreen()
    }
}
