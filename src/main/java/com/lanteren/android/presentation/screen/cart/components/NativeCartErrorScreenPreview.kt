/*
 * Preview of the error cart screen; the placeholder is read from the singleton only when the
 * preview composes, not when this value is defined.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val NativeCartErrorScreenPreview: @Composable () -> Unit = {
    val snackBar = remember { SnackbarHostState() }
    NativeCartErrorScreen(
        snackBar,
        NativeCartErrorScreenSingletons.placeholderContent,
        {}
    )
}
