/*
 * Callback for a scanned QRCode; QrCodeScanRouter calls it on a host activity that implements it.
 */
package com.lanteren.android.presentation.screen.scan.qrcode

import com.lanteren.foundation.model.domain.model.connectivity.QRCode

interface QrCodeScanListener {
  fun onCodeScanned(qrCode: QRCode)
}
