/*
 * Wraps a WifiListBottomSheet as a one-argument callback, where type picks the behaviour. Type 0
 * only dismisses the sheet. Any other type hands the chosen ApItem to the sheet's
 * ConnectToWifiFragment and then dismisses the sheet.
 */
package app.connectivity.wifi

import android.view.View
import com.lp.ble.manager.ApItem
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.wifilist.WifiListBottomSheet

class WifiListCallback(val bottomSheet: WifiListBottomSheet, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Close callback
                val view = value as View
                bottomSheet.dismiss()
            }
            else -> {
                // Wifi selection callback
                val apItem = value as ApItem
                // If the sheet has no fragment, the selection is dropped, but the sheet still
                // closes.
                val connectToWifiFragment: ConnectToWifiFragment? = bottomSheet.connectToWifiFragment
                connectToWifiFragment?.setSelectedWifi(apItem)
                bottomSheet.dismiss()
            }
        }
    }
}
