/*
 * Returns the scan mode stored in the fragment arguments for kind 0; any other kind posts a
 * runnable to the UI thread and returns Unit.
 */
package app.callbacks3

import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment

class ScanFragmentSupplier(
    val fragment: QrCodeScanFragment,
    val kind: Int,
) : () -> Any?  {
    override fun invoke(): Any? = when (kind) {
        // Casting a null lookup to the non-null Mode throws, so missing arguments or a missing key
        // fail here.
        0 -> fragment.arguments?.getSerializable("key_mode") as QrCodeScanFragment.Mode
        else -> {
            fragment.activity?.runOnUiThread(ScanFragmentRunnable(fragment, 0))
            Unit
        }
    }
}
