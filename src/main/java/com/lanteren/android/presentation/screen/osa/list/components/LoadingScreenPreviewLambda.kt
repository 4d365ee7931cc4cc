/*
 * Renders OsaListLoadingScreen on its own, with a remembered snackbar host state and an empty top
 * bar, so the loading state shows without live data.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private object LoadingScreenPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OsaListLoadingScreen(
            snackbarHostState = remember { SnackbarHostState() },
            topBar = { }
        )
    }
}
