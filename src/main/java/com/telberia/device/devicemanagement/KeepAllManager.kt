/*
 * Manages KeepAll devices by configuring the shared luggage device manager with the keepall suffix
 * and product id. It limits scans to that product, names each new device from its serial number
 * and accepts only the modes listed for KeepAll.
 */
package com.telberia.device.devicemanagement

import android.content.Context
import com.bugsnag.android.Bugsnag
import com.telberia.device.SpecificProperties
import com.telberia.device.util.ntp.InternetTimeReader
import com.telberia.device.enums.DeviceMode
import com.telberia.device.model.device.DeviceId
import com.telberia.device.bluetooth.BluetoothController

class KeepAllManager(
    context: Context,
    permissionsManager: BluetoothController,
    internetTimeReader: InternetTimeReader
) :
    LuggageDeviceManager(
        context, permissionsManager, internetTimeReader,
        "_keepall",
        SpecificProperties.PRODUCT_ID_KEEP_ALL
    ) {

    private val TAG = "b"

    public override fun defineScanFilterPattern() {
        patternId = SpecificProperties.PRODUCT_ID_KEEP_ALL
    }

    override fun createBLEDevice(
        deviceId: DeviceId,
        name: String,
        mac: String,
        scanRecord: ByteArray
    ): BLEKeepAll {
        Bugsnag.leaveBreadcrumb("$TAG createBLEDevice $deviceId name $name")
        // The first four serial characters form the name, so serial 9876WXYZ gives KeepAll_9876;
        // shorter serials make substring throw.
        val serialNumberPrefix = deviceId.serialNumber.substring(0..3)
        var suffix = "KeepAll_$serialNumberPrefix"
        return BLEKeepAll(deviceId, suffix, mac, this)
    }

    override fun isModeValid(mode: DeviceMode): Boolean {
        return SpecificProperties.KEEP_ALL_AVAILABLE_MODE.contains(mode)
    }
}
