package com.lanteren.android.presentation.screen.certificates.diamonds.add

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The screen observes viewState for what to draw and collects notification separately, so one-off
 * messages stay out of the persistent state.
 */
interface AddCertificateViewModel {
    val viewState: StateFlow<AddCertificateUiModel>
    val notification: Flow<NotificationUiModel?>
    fun setFormValues(formValues: Map<String, String?>)
    fun submitCertificate()
    fun reset()
    fun setLoading(isLoading: Boolean)
    fun track(trackingUiModel: CertificateTrackingUiModel)
}
