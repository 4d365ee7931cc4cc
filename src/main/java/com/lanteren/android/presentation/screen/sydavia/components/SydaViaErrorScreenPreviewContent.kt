/*
 * Shows the error screen with a snackbar host state held by remember across recompositions and an
 * action callback that does nothing.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun SydaViaErrorScreenPreviewContent() {
    SydaViaErrorScreen(
        snackbarHostState = remember { SnackbarHostState() },
        onActionClicked = {},
    )
}
