/*
 * Merges each BLE scan result into a device list shared with the list fragment, then redraws that
 * fragment. Scan failures and scan completion are ignored.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import com.lp.ble.entity.LPBluetoothDevice
import com.lp.ble.manager.LPBLEScanListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceListFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.StartScanContext

class ScanBleListener(private val deviceList: ArrayList<LPBluetoothDevice>, private val scanContext: StartScanContext) : LPBLEScanListener {

    override fun LPBLEScanResult(device: LPBluetoothDevice) {
        // Entries are matched by identification: with [A, B], a new result for B gives [A, B'],
        // and an unknown C gives [A, B, C].
        val list = ArrayList<LPBluetoothDevice>()
        list.addAll(deviceList)
        var existed = false
        for (i in list.indices) {
            if (list[i].identification.equals(device.identification)) {
                list[i] = device
                existed = true
                break
            }
        }
        if (!existed) {
            list.add(device)
        }
        // Copying back into deviceList keeps the same list instance that the caller holds.
        deviceList.clear()
        deviceList.addAll(list)
        with(scanContext.fragment) {
            resetScanState()
            activity?.runOnUiThread(LVBLEDeviceListFragment.BleDeviceScanAction(this, deviceList = this@ScanBleListener.deviceList))
        }
    }

    override fun LPBLEScanFailed(errorCode: Int) {

    }

    override fun LPBLEScanFinish() {

    }
}
