/*
 * Renders OsaListErrorScreen on its own, with a try-again callback and top bar that do nothing, so
 * the error state shows without live data.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private object ErrorScreenPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The SnackbarHostState is remembered, so recompositions reuse it instead of creating a
        // new one.
        OsaListErrorScreen(
            snackbarHostState = remember { SnackbarHostState() },
            onTryAgainClicked = { },
            topBar = { }
        )
    }
}
