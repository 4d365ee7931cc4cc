/*
 * Preview of the loading cart screen with a snackbar host and the singleton placeholder; remember
 * keeps one host state across recompositions.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val NativeCartLoadingScreenWithSnackbarPreview: @Composable () -> Unit = {
    val snackBar = remember { SnackbarHostState() }
    NativeCartLoadingScreen(
        snackBar,
        NativeCartLoadingScreenSingletons.placeholderContent
    )
}
