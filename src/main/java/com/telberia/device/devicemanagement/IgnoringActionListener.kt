/*
 * Action listener that ignores both outcomes; the trigger-index startAnimation uses it, so a
 * failed replay is not reported.
 */
package com.telberia.device.devicemanagement

import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener

class IgnoringActionListener : ActionListener {
    override fun onDeviceError(error: DeviceError) {
        //no-op
    }

    override fun onDone() {
        //no-op
    }
}
