package com.lanteren.android.presentation.screen.certificates.nfc.model

import com.lanteren.android.presentation.contact.models.ContactUsUiModel

/**
 * State of the NFC scan screen: the contact-us entry, the scan step (null before a scan starts)
 * and whether a scan runs.
 */
data class CertificateNfcScanViewState(
    val contactUsUiModel: ContactUsUiModel = ContactUsUiModel(),
    val nfcScanState: NfcScanState? = null,
    val isScanInProgress: Boolean = false
)
