/*
 * Action listener with empty bodies, used where the device's answer does not matter, as for the
 * trigger-maximum message.
 */
package com.telberia.device.devicemanagement

import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener

class NoOpErrorListener : ActionListener {
    override fun onDeviceError(error: DeviceError) {

    }

    override fun onDone() {

    }
}
