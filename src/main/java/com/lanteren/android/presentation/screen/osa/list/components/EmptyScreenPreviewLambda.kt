/*
 * Renders OsaListEmptyScreen on its own, with no-op click and top-bar callbacks, so the empty
 * state can be shown without a view model.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private object EmptyScreenPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps one SnackbarHostState across recompositions instead of creating a new one
        // each pass.
        OsaListEmptyScreen(
            snackbarHostState = remember { SnackbarHostState() },
            onBookAppointmentClicked = { },
            topBar = { }
        )
    }
}
