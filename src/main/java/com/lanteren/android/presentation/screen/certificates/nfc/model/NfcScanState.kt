package com.lanteren.android.presentation.screen.certificates.nfc.model

/**
 * Step of an NFC certificate scan shown by the scan bottom sheet.
 */
sealed interface NfcScanState {
    data object Scanning : NfcScanState

    data object Processing : NfcScanState

    data object Success : NfcScanState

    data class Error(val errorType: NfcErrorType, val message: String? = null) : NfcScanState

    data object NfcDisabled : NfcScanState
}
