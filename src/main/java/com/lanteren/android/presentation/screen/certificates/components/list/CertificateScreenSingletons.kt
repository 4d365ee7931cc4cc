/*
 * Holds one composable lambda that renders the full certificate screen in its success state, with
 * two cached diamonds and both the diamond and Visionnaire feature flags turned on. Every callback
 * it passes is a no-op, so nothing on the screen responds to interaction.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateFeatureFlags
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState

internal object CertificateScreenSingletons {
    /**
     * The arguments are positional: the modifier, a callback, the snackbar host state, the success
     * state, four more empty lambdas and a final two-argument lambda. If CertificateScreen's
     * parameters are reordered, these lambdas would bind to different parameters without any
     * compile error.
     */
    val lambda1: @Composable (() -> Unit) = {
        val snackbarHostState = SnackbarHostState()
        val cachedDiamonds =
            listOf(
                CertificateDiamondUiModel(
                    productImageUrl = "https://image",
                    carat = "1.03",
                    color = "G",
                    clarity = "VVS2"
                ),
                CertificateDiamondUiModel(
                    productImageUrl = "https://image",
                    carat = "3.03",
                    color = "E",
                    clarity = "VVS2"
                )
            )
        val certificateFeatureFlags = CertificateFeatureFlags(
            isDiamondsEnabled = true,
            isVisionnairesEnabled = true
        )
        val state = CertificateViewState.Success(
            cachedDiamonds = cachedDiamonds,
            initialFeatureFlags = certificateFeatureFlags,
            entryPoint = "John Doe"
        )
        CertificateScreen(
            Modifier,
            {},
            snackbarHostState,
            state,
            {},
            {},
            {},
            {},
            { _, _ -> }
        )
    }
}
