package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet

import com.lp.ble.entity.LPBluetoothDevice

/**
 * Ties the Wi-Fi step to the scan sheet and the BLE speaker being set up.
 */
class ScanConnectWifiListener(val bottomSheet: ScanMainBottomSheet, val device: LPBluetoothDevice) {
    val sheet: ScanMainBottomSheet
        get() = bottomSheet
}
