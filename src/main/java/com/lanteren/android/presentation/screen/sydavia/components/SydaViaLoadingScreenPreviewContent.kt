/*
 * Shows the loading screen with a remembered snackbar host state, so the same state survives
 * recomposition.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun SydaViaLoadingScreenPreviewContent() {
    SydaViaLoadingScreen(
        snackbarHostState = remember { SnackbarHostState() },
    )
}
