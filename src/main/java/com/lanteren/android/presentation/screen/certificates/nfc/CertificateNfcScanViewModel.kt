package com.lanteren.android.presentation.screen.certificates.nfc

import android.app.Activity
import android.content.Context
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.certificates.nfc.model.CertificateNfcScanViewState
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract of the NFC unlock screen: the scan is started (NFC on or not), the activity's reader
 * mode then reads the tag of [certificate]; closing the sheet (retry) clears the scan state.
 */
interface CertificateNfcScanViewModel {
    val viewState: StateFlow<CertificateNfcScanViewState>
    /** The certificate being unlocked; null while the list has no such certificate. */
    var certificate: CertificateVisionnaireUiModel?
    fun startScan(context: Context)
    fun startScanning(activity: Activity)
    fun stopScan(context: Context)
    fun retry()
    /** The user accepted the chat terms in the contact sheet: chat consent is enabled. */
    fun acceptTermsAndConditions()
}
