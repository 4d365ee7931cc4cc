/*
 * Manages trunk devices by configuring the shared luggage device manager with the trunk suffix and
 * product id. It filters scans by that product id, builds a named device for each discovered trunk
 * and reports walking mode configuration as unavailable.
 */
package com.telberia.device.devicemanagement

import android.content.Context
import androidx.annotation.Keep
import com.bugsnag.android.Bugsnag
import com.telberia.device.SpecificProperties
import com.telberia.device.util.ntp.InternetTimeReader
import com.telberia.device.enums.CallStatus
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.model.WalkingModeConfig
import com.telberia.device.model.device.DeviceId
import com.telberia.device.bluetooth.BluetoothController

@Keep
class BLETrunkManager(
    context: Context,
    permissionsManager: BluetoothController,
    internetTimeReader: InternetTimeReader
) : LuggageDeviceManager(
    context,
    permissionsManager,
    internetTimeReader,
    "_trunk",
    SpecificProperties.PRODUCT_ID_TRUNK
) {

    override fun defineScanFilterPattern() {
        patternId =  SpecificProperties.PRODUCT_ID_TRUNK
    }

    override fun createBLEDevice(
        deviceId: DeviceId,
        name: String,
        mac: String,
        scanRecord: ByteArray
    ): LightUpDevice {
        Bugsnag.leaveBreadcrumb("$TAG createBLEDevice $deviceId name $name")

        // The name uses the first four characters of the serial number, so a serial such as
        // 1234ABCD yields Trunk_1234; a serial shorter than four characters makes substring throw.
        val serialNumberPrefix = deviceId.serialNumber.substring(0..3)
        val deviceName = "Trunk_$serialNumberPrefix"
        return NamedLightUpDevice(
            deviceId,
            deviceName,
            mac,
            this
        )
    }

    override fun setWalkingModeConfig(
        config: WalkingModeConfig,
        listener: ActionListener
    ): CallStatus {
        // The listener is not called here, so the returned status is the only result the caller
        // gets.
        return CallStatus.NOT_AVAILABLE
    }
}
