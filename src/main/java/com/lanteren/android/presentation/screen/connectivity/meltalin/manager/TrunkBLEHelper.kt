package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import com.lanteren.android.presentation.screen.connectivity.meltalin.listener.LVTrunkScanListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceClickListener
import com.lp.ble.entity.LPBluetoothDevice
import com.lp.ble.manager.LPBLEManager
import com.lp.ble.manager.LPBLEScanListener

abstract class TrunkBLEHelper {
    internal companion object {
        private val TAG = TrunkBLEHelper::class.java.simpleName

        /** Starts the speaker SDK's BLE scan; every device found reaches the listener with code 0. */
        fun scanBLE(listener: LVTrunkScanListener) {
            LPBLEManager.getInstance().startScan(object : LPBLEScanListener {
                override fun LPBLEScanResult(device: LPBluetoothDevice) = listener.onTrunkScan(0, device)

                override fun LPBLEScanFailed(errorCode: Int) = Unit

                override fun LPBLEScanFinish() = Unit
            })
        }

        /** Connects the speaker SDK to the device tapped in the list; the outcome goes back to that list. */
        fun connectBLE(device: LPBluetoothDevice, listener: LVBLEDeviceClickListener) {
            LPBLEManager.getInstance().connectBLE(device, ConnectToBleListener(listener))
        }
    }
}
