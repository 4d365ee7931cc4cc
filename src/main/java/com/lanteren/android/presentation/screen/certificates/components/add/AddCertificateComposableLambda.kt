/*
 * Holds a composable needing no arguments that renders AddCertificateComposable with a new
 * snackbar host state, a UI model built from inAppDispatchMock, and empty callbacks.
 */
package com.lanteren.android.presentation.screen.certificates.components.add

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

/**
 * Based on [AddCertificateComposable] with a mocked in-app dispatch and no-op callbacks.
 */
object AddCertificateComposableLambda {
    /**
     * remember keeps one SnackbarHostState across recompositions. The five trailing lambdas are
     * passed by position, and two of them ignore their single argument.
     */
    val instance: @Composable () -> Unit = {
        val snackbarHostState = remember { SnackbarHostState() }
        AddCertificateComposable(
            snackbarHostState,
            AddCertificateUiModel(inAppDispatchMock),
            {},
            {},
            { _ -> },
            { _ -> },
            {}
        )
    }
}
