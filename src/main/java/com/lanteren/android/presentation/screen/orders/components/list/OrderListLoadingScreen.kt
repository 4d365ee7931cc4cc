/*
 * Renders the order list's loading state with the same layout as the error screen. It uses a
 * Scaffold holding the caller's top bar and an LVSnackbar bound to the passed SnackbarHostState,
 * and sets the content window insets to zero.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.extensions.zeroInsets

@Composable
internal fun OrderListLoadingScreen(
        snackbarHostState: SnackbarHostState,
        topBar: @Composable () -> Unit,
) {
    Scaffold(
            topBar = topBar,
            snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
            contentWindowInsets = WindowInsets.zeroInsets(),
    ) {
        // TODO Present your loading screen here

    }
}
