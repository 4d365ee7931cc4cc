package app.scan

import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanBottomSheetRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanConnectWifiListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiSuccessFragment
import com.lp.ble.entity.LPBluetoothDevice

/**
 * Runs a step of the scan sheet for the speaker being set up: action 0 shows the Wi-Fi success step
 * and keeps the speaker's name, so that closing the sheet opens it; any other the Wi-Fi step.
 */
class ScanMainBottomSheetRunnable(val fragment: ScanMainBottomSheet, val device: LPBluetoothDevice, val action: Int = 1) : Runnable {
    override fun run() {
        val step = if (action == 0) {
            fragment.targetSsid = device.bluetoothDevice?.name
            ConnectToWifiSuccessFragment().apply { listener = ScanMainBottomSheet.WifiConnectionSuccessListener(fragment) }
        } else {
            ConnectToWifiFragment().apply { connectWifiListener = ScanConnectWifiListener(fragment, device) }
        }
        ScanBottomSheetRouter.replaceFragment(fragment.childFragmentManager, step, step.javaClass.simpleName, true)
    }
}
