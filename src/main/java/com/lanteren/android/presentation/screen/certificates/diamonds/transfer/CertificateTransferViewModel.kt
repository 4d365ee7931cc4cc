/*
 * Contract that a certificate transfer screen works against: the screen collects viewState and
 * notification and sends form values, the transfer start and tracking events through the methods.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.transfer

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.model.CertificateTransferUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CertificateTransferViewModel {
    val viewState: StateFlow<CertificateTransferUiModel>
    val notification: Flow<NotificationUiModel?>
    /**
     * Map values are nullable, unlike in AddCertificateViewModel.setFormValues, so an
     * implementation must handle absent entries.
     */
    fun setFormValues(formValues: Map<String, String?>)

    fun startTransfer(certificateUiModel: CertificateUiModel)
    fun track(trackingUiModel: CertificateTrackingUiModel)
}
