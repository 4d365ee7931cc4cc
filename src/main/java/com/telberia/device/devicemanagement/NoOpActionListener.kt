package com.telberia.device.devicemanagement

import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener

// Ignores the outcome of stopping the animation before an upload
internal class NoOpActionListener: ActionListener {

    override fun onDeviceError(error: DeviceError) {
    }

    override fun onDone() {
    }
}
