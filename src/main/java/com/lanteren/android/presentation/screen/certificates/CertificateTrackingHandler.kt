/*
 * Sends one tracking event per call through viewModel.openTracking and does nothing else. It does
 * not navigate and keeps no state of its own. The constructor's eventType picks the event kind for
 * every call this instance handles.
 */
package com.lanteren.android.presentation.screen.certificates

import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel

internal class CertificateTrackingHandler(
    private val viewModel: CertificateViewModel,
    private val eventType: Int,
) : (CertificateUiModel) -> Unit {
    override fun invoke(it: CertificateUiModel) {
        // 0 tracks a transfer, anything else tracks a cancelled transfer
        when (eventType) {
            0 -> viewModel.openTracking(CertificateTrackingUiModel.TransferCertificateEvent(it))
            else -> viewModel.openTracking(CertificateTrackingUiModel.CancelTransferCertificateEvent(it))
        }
    }
}
