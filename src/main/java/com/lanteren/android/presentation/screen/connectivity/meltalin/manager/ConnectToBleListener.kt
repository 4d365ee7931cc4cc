/*
 * Routes the speaker SDK's BLE connection callbacks for a tapped list entry back to the device
 * list UI. The clickContext carries both the list fragment and the tapped device. A failed
 * connection restarts scanning on that fragment, and a successful one opens the scan sheet for
 * that device. Only those two callbacks act; the rest are empty.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import android.bluetooth.BluetoothGatt
import app.scan.ScanMainBottomSheetRunnable
import com.lp.ble.manager.LPConnectBLEListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceClickListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceListFragment

class ConnectToBleListener(private val clickContext: LVBLEDeviceClickListener) : LPConnectBLEListener {

    override fun onStartConnect() {

    }

    override fun onConnectFail(error: Exception) {
        with(clickContext.fragment) {
            LVBLEDeviceListFragment.startScan(this)
            activity?.runOnUiThread(LVBLEDeviceListFragment.BleDeviceErrorAction(this))
        }
    }

    override fun onFailed(code: Int, message: String?) {

    }

    override fun onDisConnected(isDisconnected: Boolean, gatt: BluetoothGatt?, status: Int) {

    }

    override fun onReConnectBLE(gatt: BluetoothGatt?, status: Int) {

    }

    override fun onConnectSuccess(device: BluetoothGatt, status: Int) {
        // Nothing happens when the fragment has no listener attached.
        clickContext.fragment.listener?.let { listener ->
            with(listener.sheet) {
                activity?.runOnUiThread(ScanMainBottomSheetRunnable(fragment = this, device = clickContext.device))
            }
        }
    }


}
