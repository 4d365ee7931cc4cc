/*
 * Handles clicks on the Wi-Fi connection screen by mode. Mode 0 starts the fragment's Wi-Fi
 * connection. Mode 1 disconnects through LPBLEManager and closes the sheet. Any other mode shows
 * the network list, and fetches it first when the fragment holds none.
 */
package app.meltalin.handlers

import android.view.View
import com.lp.ble.manager.LPBLEManager
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ApListListener

class ConnectToWifiClickAction(val fragment: ConnectToWifiFragment, val mode: Int): (Any?) -> Unit {
    override fun invoke(v: Any? ) {
        val view = (v as View)
        when (mode) {
            0 -> fragment.connectToWifi()
            1 -> {
                // The disconnect runs before the sheet closes, whether or not a sheet is attached.
                LPBLEManager.getInstance().disConnect()
                fragment.connectWifiListener?.sheet?.finishSheet()
            }
            else -> {
                // A non-empty cached list is shown at once. Otherwise the mode-1 runnable is
                // posted to the UI thread, and getWLANList is called with an ApListListener that
                // holds the mode-0 WifiFragmentAction.
                if (!fragment.wifiList.isEmpty()) {
                    fragment.showWifiList()
                } else {
                    val action = WifiFragmentAction(fragment, 0)
                    val runnable = WifiFragmentRunnable(fragment, 1)
                    fragment.activity?.runOnUiThread(runnable)
                    val listener = ApListListener(fragment, action)
                    LPBLEManager.getInstance().getWLANList(listener)
                }
            }
        }

    }
}
