/*
 * Provides a composable needing no arguments that shows CertificateCapucineScreen with
 * mockCapucine as its data.
 */
package com.lanteren.android.presentation.screen.certificates.components.capucine

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.certificates.model.mockCapucine

/** Based on [CertificateCapucineScreen] with a [mockCapucine]. */
object CertificateCapucineScreenLambda {
    /**
     * Back presses do nothing here, because onBackPressed is an empty lambda.
     */
    val instance: @Composable () -> Unit = {
        CertificateCapucineScreen(certificate = mockCapucine, onBackPressed = {})
    }
}
