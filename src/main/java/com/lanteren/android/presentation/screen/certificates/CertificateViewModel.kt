package com.lanteren.android.presentation.screen.certificates

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the certificate screens, which also handle contact-us actions through
 * ContactUsDelegate.
 */
interface CertificateViewModel :
  ContactUsDelegate {

  // States
  val viewState: StateFlow<CertificateViewState>
  val notification: Flow<NotificationUiModel>
  /**
   * Emits a diamond whenever a certificate deep link must open its details.
   */
  val certificateDeepLinkFlow: SharedFlow<CertificateDiamondUiModel>

  // Actions
  fun getCertificatesList()
  /**
   * Called on every resume.
   */
  fun onScreenResumed()
  /**
   * Looks up the stone's details URL and sends the diamond with it on the deep link flow.
   */
  fun onViewStoneClicked(certificate: CertificateDiamondUiModel, stoneId: String)
  fun onOpenPDFError()
  fun openTracking(trackingData: CertificateTrackingUiModel)
  /** The user accepted the chat terms in the contact sheet: chat consent is enabled. */
  fun onAcceptTermsAndConditionsClicked()
}
