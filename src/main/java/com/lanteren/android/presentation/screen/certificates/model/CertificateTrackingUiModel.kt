package com.lanteren.android.presentation.screen.certificates.model

/**
 * Closed set of tracking payloads for the certificate screens: "...Event" members describe user
 * actions or outcomes, "...Screen" members describe screen views. Being sealed, a `when` over it
 * must cover every member, so adding one forces each exhaustive handler to be updated.
 */
sealed interface CertificateTrackingUiModel {

    /**
     * Objects carry no certificate, so every instance of the same event is equal.
     */
    data object AddCertificateEvent : CertificateTrackingUiModel

    data object OpenCertificateListFromContifrmationEvent : CertificateTrackingUiModel
    data class OpenCertificateEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    data class TransferCertificateEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    data class CancelTransferCertificateEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    data class AcceptTransferCertificateEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    data class TransferCertificateActivationEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    data object ActivateCertificateEvent : CertificateTrackingUiModel

    /**
     * Carries the stone id alongside the diamond certificate, so the same certificate can produce
     * distinct events per stone.
     */
    data class HitOnStoneEngravingEvent(val certificate: CertificateDiamondUiModel, val stoneId: String) : CertificateTrackingUiModel
    data object OpenIndividualNumberInfoEvent : CertificateTrackingUiModel
    data object OpenBuyerNameInfoEvent : CertificateTrackingUiModel
    data object ActivateCertificateSuccessManualEvent : CertificateTrackingUiModel
    data object ActivateCertificateErrorManualEvent : CertificateTrackingUiModel
    /**
     * The error type is a free-form string, not an enum, so any value is accepted.
     */
    data class NfcErrorEvent(val certificate: CertificateVisionnaireUiModel, val errorType: String) : CertificateTrackingUiModel

    data class ProductSummarySectionEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel

    data class DetailsSectionEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel

    data class ViewJourneyEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel

    data class NeedHelpNfcEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel



    data class StartDetectionNfcEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel



    data class ActivateCertificateSuccessEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel



    /**
     * Unlike the other screen members, this one carries the certificate being shown.
     */
    data class CertificateVisionnaireDetailsScreen(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel

    data class ActivateCertificateIntentionEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel





    data object CertificateScreen : CertificateTrackingUiModel
    data object CertificateActivationScreen : CertificateTrackingUiModel
    data object CertificateTransferScreen : CertificateTrackingUiModel
    data object CertificateUnlockNfcScreen : CertificateTrackingUiModel
    data object CertificateTransferConfirmationScreen : CertificateTrackingUiModel
    data object CertificateActivationConfirmationScreen : CertificateTrackingUiModel




    /**
     * Reports the new checkbox state after the toggle, not the previous one.
     */
    data class ConsentCheckboxToggledEvent(val isChecked: Boolean) : CertificateTrackingUiModel
}
