package app.callbacks3

import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment

/** Deferred task of the QR code scan screen, run on the UI thread: kind 0 takes a picture snapshot. */
class ScanFragmentRunnable(
    val fragment: QrCodeScanFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        fragment.takePictureSnapshot()
    }
}
