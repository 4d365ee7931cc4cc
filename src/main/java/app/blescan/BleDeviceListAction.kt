/*
 * Maps a code to one of three reactions for a Bluetooth device list fragment: resetting the scan,
 * opening the device list from the scan sheet, or handling a chosen device. Work on views is
 * posted to the UI thread through the fragment's activity, so nothing is posted while the fragment
 * has no activity.
 */
package app.blescan

import android.view.View
import app.dispatch.CallbackRunnable
import app.scan.ScanSheetAction
import com.lp.ble.entity.LPBluetoothDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceListFragment

class BleDeviceListAction(
    val fragment: LVBLEDeviceListFragment,
    val action: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                p1 as View
                fragment.resetScanState()
                // Resets the scan state first, then posts UI updates for both the fragment and,
                // when a listener exists, its sheet.
                fragment.getActivity()?.runOnUiThread(BleDeviceListActionRunnable(fragment, 1))
                val listener = fragment.listener
                if (listener != null) {
                    val sheet = listener.sheet
                    sheet.getActivity()?.runOnUiThread(ScanSheetAction(sheet, 1))
                }
                return Unit
            }
            1 -> {
                p1 as View
                val listener = fragment.listener
                if (listener != null) {
                    ScanMainBottomSheet.onDeviceListButtonClicked(listener.sheet)
                }
                return Unit
            }
            else -> {
                // Any code other than 0 or 1 treats the argument as the chosen device.
                p1 as LPBluetoothDevice
                fragment.getActivity()?.runOnUiThread(CallbackRunnable(3, fragment, p1))
                return Unit
            }
        }
    }
}
