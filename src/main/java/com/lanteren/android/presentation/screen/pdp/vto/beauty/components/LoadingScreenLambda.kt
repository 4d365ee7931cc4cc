/*
 * Exposes a composable lambda that renders BeautyVtoLoadingScreen called with no arguments.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.runtime.Composable

internal object LoadingScreenLambda {
    val loadingScreenPreview: @Composable () -> Unit = {
        BeautyVtoLoadingScreen()
    }
}
