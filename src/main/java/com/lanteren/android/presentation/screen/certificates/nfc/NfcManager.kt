package com.lanteren.android.presentation.screen.certificates.nfc

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.tech.NfcV
import app.nfc.NfcTagCallback
import com.lanteren.foundation.logger.Logger

/**
 * Reads certificate NFC tags for the screens of the certificate flow: while scanning, the activity's
 * NFC adapter is in reader mode for NfcV tags and each NfcV tag found goes to the given callback.
 */
class NfcManager(
    val logger: Logger,
) {

    /**
     * Credentials of the NFC reader SDK sent with each scan request. Their values come with the SDK,
     * which is not in the tree: they are empty here.
     */
    val sdkClientId: String = ""
    val sdkClientSecret: String = ""

    fun startScanning(activity: Activity, onTagDetected: (NfcV, Activity) -> Unit) {
        // A device without NFC has no adapter: nothing is scanned then.
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
        adapter.enableReaderMode(
            activity,
            NfcTagCallback(this, onTagDetected, activity),
            NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null,
        )
    }

    fun onPause(activity: Activity) {
        NfcAdapter.getDefaultAdapter(activity)?.disableReaderMode(activity)
    }
}
