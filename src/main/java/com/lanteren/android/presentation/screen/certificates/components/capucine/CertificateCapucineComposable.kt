/*
 * Forwards the certificate model and back callback unchanged to CertificateCapucineScreen, adding
 * no state or logic of its own.
 */
package com.lanteren.android.presentation.screen.certificates.components.capucine

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel

@Composable
fun CertificateCapucineComposable(
    certificate: CertificateCapucineUiModel,
    onBackPressed: () -> Unit
) {
    CertificateCapucineScreen(
        certificate = certificate,
        onBackPressed = onBackPressed
    )
}
