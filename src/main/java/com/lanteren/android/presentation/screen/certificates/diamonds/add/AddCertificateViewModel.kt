/*
 * Contract that a screen for adding a certificate works against: the screen collects viewState and
 * notification and reports form submission, info taps, consent toggles and tracking events back
 * through the methods.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.add

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AddCertificateViewModel {
    val viewState: StateFlow<AddCertificateUiModel>
    /**
     * The element type is nullable, so collectors must handle null emissions.
     */
    val notification: Flow<NotificationUiModel?>
    /** Submits the form: the certificate is added (after the consent request in China). */
    fun setFormValues(addFormData: Map<String, String>)
    fun onIndividualNumberInfoClick()
    fun onBuyerNameInfoClick()
    fun onConsentCheckboxToggled(isChecked: Boolean)
    fun track(trackingUiModel: CertificateTrackingUiModel)
}
