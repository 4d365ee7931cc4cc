/*
 * Carries the device list sheet and the tapped device into the connect listener that the list
 * sheet passes to TrunkBLEHelper.connectBLE.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist

import com.lp.ble.entity.LPBluetoothDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.listener.LVTrunkConnectBLEListener

class LVBLEDeviceClickListener(
        val fragment: LVBLEDeviceListFragment,
        val device: LPBluetoothDevice
) : LVTrunkConnectBLEListener
