/*
 * Shows the appointment list's loading state as a Scaffold with only the caller's top bar and a
 * snackbar host, leaving the body empty.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar

@Composable
internal fun OsaListLoadingScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit
) {
    // Here the snackbar host is set on the Scaffold itself and bound to the caller's state, so
    // LVSnackbar hosts snackbars posted to that state. The content is an empty lambda, so nothing
    // is drawn below the bar.
    Scaffold(
        topBar = topBar,
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        content = {}
    )
}

@Preview
@Composable
private fun OsaListLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        OsaListLoadingScreen(
            snackbarHostState = SnackbarHostState(),
            topBar = {},
        )
    }
}
