/*
 * Holds one composable lambda that renders the legacy empty certificate screen with two no-op
 * callbacks.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.runtime.Composable

internal object LegacyCertificateEmptyScreenSingletons {
    val lambda1: @Composable (() -> Unit) = {
        LegacyCertificateEmptyScreen({}, {})
    }
}
