package com.lanteren.android.presentation.screen.connectivity.meltalin.listener

import com.lp.ble.entity.LPBluetoothDevice

/**
 * Receives each speaker found by a BLE scan.
 */
interface LVTrunkScanListener {
    fun onTrunkScan(errcode: Int, device: LPBluetoothDevice)
}
