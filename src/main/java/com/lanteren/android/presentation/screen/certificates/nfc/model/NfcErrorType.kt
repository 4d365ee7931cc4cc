package com.lanteren.android.presentation.screen.certificates.nfc.model

/**
 * Why a scan failed; its name is passed on as the link and tracking error id.
 */
enum class NfcErrorType {
    TECHNICAL_ERROR
}
