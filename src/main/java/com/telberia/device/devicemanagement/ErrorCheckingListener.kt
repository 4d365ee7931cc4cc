/*
 * Action listener that ignores both outcomes; updateAnimations passes it when it stops playback
 * before an upload.
 */
package com.telberia.device.devicemanagement

import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener

class ErrorCheckingListener : ActionListener {
    override fun onDeviceError(error: DeviceError) {
        //no-op
        (error as DeviceError).run {  }
    }

    override fun onDone() {
        //no-op
    }
}
