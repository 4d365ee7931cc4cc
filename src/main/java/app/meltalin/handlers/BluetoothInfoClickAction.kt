/*
 * Handles clicks on the Bluetooth info screen. Mode 0 swaps a ConnectionTypeFragment into the
 * listener's sheet and carries the listener's type over to it. Any other mode closes the sheet.
 */
package app.meltalin.handlers

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.BluetoothInfoFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectionTypeFragment

internal class BluetoothInfoClickAction(val fragment: BluetoothInfoFragment, val mode: Int): (Any?) -> Unit {
    override fun invoke(v: Any? ) {
        val view = (v as View)
        when (mode) {
            // If the listener or its sheet is null, nothing happens. The !! on the next line
            // relies on listener still being non-null, since the sheet was reached through it.
            0 -> fragment.listener?.sheet?.let {
                // The new listener pairs the current type with this sheet, so the connection type
                // screen reports back to the same sheet.
                val connectionTypeListener = ScanMainBottomSheet.ConnectionTypeListener(fragment.listener!!.type, it)
                it.scanNavigationHelper.replaceFragment(it.childFragmentManager, ConnectionTypeFragment().apply {
                    listener = connectionTypeListener
                }, ConnectionTypeFragment.TAG, true)
            }
            else -> {
                fragment.listener?.sheet?.finishSheet()
            }
        }

    }
}
