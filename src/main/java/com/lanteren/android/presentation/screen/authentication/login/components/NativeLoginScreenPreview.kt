/*
 * Builds a preview of the login screen from default view state, a remembered snackbar host and
 * no-op callbacks.
 */
package com.lanteren.android.presentation.screen.authentication.login.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginViewState

internal val nativeLoginScreenPreviewLambda = @Composable {
    NativeLoginScreen(
        NativeLoginViewState(),
        remember { SnackbarHostState() },
        { _, _ -> },
        {},
        { _ -> },
        {}
    )
}
