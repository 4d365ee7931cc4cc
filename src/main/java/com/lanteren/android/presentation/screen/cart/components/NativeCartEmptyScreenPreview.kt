/*
 * Preview of the empty cart screen, built from a remembered snackbar host, the singleton's
 * placeholder content and a no-op callback.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val NativeCartEmptyScreenPreview: @Composable () -> Unit = {
    val snackBar = remember { SnackbarHostState() }
    NativeCartEmptyScreen(
        snackBar,
        NativeCartEmptyScreenSingletons.placeholderContent,
        {}
    )
}
