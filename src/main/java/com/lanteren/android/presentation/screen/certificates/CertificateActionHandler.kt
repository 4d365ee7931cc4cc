/*
 * Turns a tap on a certificate into a tracking event plus a navigation step. The eventType given
 * at construction fixes which of the two paths every call takes. Being a (CertificateUiModel) ->
 * Unit, an instance can be passed wherever such a callback is expected.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel

internal class CertificateActionHandler(
    private val viewModel: CertificateViewModel,
    private val navController: NavHostController,
    private val eventType: Int,
) : (CertificateUiModel) -> Unit {
    override fun invoke(it: CertificateUiModel) {
        // 0 accepts a transfer, anything else starts activation through an NFC scan
        when (eventType) {
            0 -> {
                viewModel.openTracking(CertificateTrackingUiModel.AcceptTransferCertificateEvent(it))
                // This runs before navigate, so the certificate is stored on the entry that is
                // current now, not on the new Transfer entry.
                navController.currentBackStackEntry?.savedStateHandle?.set("certificate", it)
                navController.navigate(CertificateRoute.Transfer)
            }
            else -> {
                // Any other model type does nothing on this path: it sends no event and does not
                // navigate.
                if (it is CertificateVisionnaireUiModel) {
                    viewModel.openTracking(
                        CertificateTrackingUiModel.ActivateCertificateIntentionEvent(it)
                    )
                    navController.navigate(
                        route = CertificateRoute.NfcScan(it.identifier),
                    )
                }
            }
        }
    }
}
