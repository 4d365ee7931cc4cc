package app.meltalin.handlers

import android.view.View
import com.lp.ble.manager.LPBLEManager
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkBLEHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkWifiHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.WlanListListener

/**
 * Mode 0 connects, 1 disconnects the BLE device and closes the sheet, and any other value shows
 * the Wi-Fi list, loading it first when empty.
 */
class ConnectToWifiClickAction(val fragment: ConnectToWifiFragment, val mode: Int): (Any?) -> Unit {
    override fun invoke(v: Any? ) {
        val view = (v as View)
        when (mode) {
            0 -> fragment.onConnectClicked(view)
            1 -> {
                TrunkBLEHelper.DEFAULT_VALUE
                LPBLEManager.getInstance().disConnect()
                fragment.connectWifiListener?.sheet?.let { ScanMainBottomSheet.finishSheet(it) }
            }
            else -> {
                // A cached list is shown directly and no BLE scan is started again.
                if (!fragment.wifiList.isEmpty()) {
                    fragment.showWifiList()
                } else {
                    val action = WifiFragmentAction(fragment, 0)
                    val runnable = WifiFragmentRunnable(fragment, 1)
                    // The runnable is posted to the UI thread before the list request starts; if
                    // the activity is null it is skipped but the request still runs.
                    fragment.activity?.runOnUiThread(runnable)
                    val listener = WlanListListener(fragment, action)
                    val version = TrunkWifiHelper.version
                    // Results come back through the listener, which forwards them to the fragment
                    // with mode 0 of WifiFragmentAction.
                    LPBLEManager.getInstance().getWLANList(listener)
                }
            }
        }

    }
}
