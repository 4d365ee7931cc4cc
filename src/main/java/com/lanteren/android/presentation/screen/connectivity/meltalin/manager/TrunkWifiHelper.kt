package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import com.lanteren.android.presentation.screen.connectivity.meltalin.listener.LVTrunkConnectWifiListener
import com.lp.ble.manager.ApItem
import com.lp.ble.manager.LPBLEManager

abstract class TrunkWifiHelper {
    companion object {
        /**
         * This tag is private and is not used by the shown code.
         */
        private val tag: String = TrunkWifiHelper::class.java.simpleName

        /** Sends the network and password to the BLE-connected speaker; the outcome reaches the listener. */
        fun connectToWifi(apItem: ApItem, password: String, listener: LVTrunkConnectWifiListener) {
            LPBLEManager.getInstance().connectWLAN(apItem.ssid, password, ConnectWifiListener(listener))
        }
    }
}
