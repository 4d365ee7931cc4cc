/*
 * Adapts both kinds of scan result, a single LightUpDevice or a BLEX408Pair, to a
 * LightupScanProcessListener. Each result is wrapped in a LightupDevice named after it, so the
 * receiver handles one type. Scan end passes through unchanged.
 */
package com.telberia.device.helpers

import com.telberia.device.ble.scanner.listeners.LightupScanProcessListener
import com.telberia.device.ble.scanner.listeners.X408PairScanProcessListener
import com.telberia.device.devicemanagement.LightUpDevice
import com.telberia.device.devicemanagement.BLEX408Pair
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.model.listeners.DeviceScanProcessListener

class LightupScanListenerAdapter(
    private val listener: LightupScanProcessListener
): DeviceScanProcessListener<LightUpDevice>, X408PairScanProcessListener {

    override fun onDeviceFound(device: LightUpDevice) {
        listener.onDeviceFound(
            LightupDevice(device.name, device)
        )
    }

    /**
     * A pair exposes its name through getName() rather than a name property.
     */
    override fun onDeviceFound(device: BLEX408Pair) {
        listener.onDeviceFound(
            LightupDevice(device.getName(), device)
        )
    }

    override fun onScanEnd(atLeastOneDeviceFound: Boolean) {
        listener.onScanEnd(atLeastOneDeviceFound)
    }

}
