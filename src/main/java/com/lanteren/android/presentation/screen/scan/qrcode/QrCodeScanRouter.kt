package com.lanteren.android.presentation.screen.scan.qrcode

import androidx.fragment.app.Fragment
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import javax.inject.Inject

/**
 * Has no constructor arguments, so injection needs no bindings.
 */
class QrCodeScanRouter @Inject constructor() {

    /** Hands the decoded code to the host activity, which opens the pairing page for it. */
    fun openPairingPage(fragment: Fragment, qrCode: QRCode) {
        (fragment.activity as? QrCodeScanListener)?.onCodeScanned(qrCode)
    }
}
