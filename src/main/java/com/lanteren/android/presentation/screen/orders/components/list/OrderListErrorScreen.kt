/*
 * Renders the order list's error state as a Scaffold. It places the caller-supplied top bar, shows
 * snackbars from the given SnackbarHostState through LVSnackbar, and applies no window insets to
 * its content.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.extensions.zeroInsets

@Composable
internal fun OrderListErrorScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
) {
    Scaffold(
        topBar = topBar,
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) {
        // TODO Present your error screen here
    }
}
