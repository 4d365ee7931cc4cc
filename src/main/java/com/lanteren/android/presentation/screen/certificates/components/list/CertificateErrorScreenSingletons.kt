/*
 * Holds one composable lambda that renders the certificate error screen with two no-op callbacks.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.runtime.Composable

internal object CertificateErrorScreenSingletons {
    val lambda1: @Composable (() -> Unit) = {
        CertificateErrorScreen({}, {})
    }
}
