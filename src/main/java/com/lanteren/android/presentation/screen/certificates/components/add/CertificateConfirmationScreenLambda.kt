/*
 * Wraps CertificateConfirmationScreen in a composable value needing no arguments, passing three
 * empty callbacks so its actions have no effect.
 */
package com.lanteren.android.presentation.screen.certificates.components.add

import androidx.compose.runtime.Composable

/** Based on [CertificateConfirmationScreen] with no-op callbacks. */
object CertificateConfirmationScreenLambda {
    val instance: @Composable () -> Unit = {
        CertificateConfirmationScreen({}, {}, {})
    }
}
