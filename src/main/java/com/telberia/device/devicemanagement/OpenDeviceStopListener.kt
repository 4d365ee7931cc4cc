/*
 * Completes an open-for-pairing request: errors go straight to the caller, while success ends the
 * connection process and then reports done from a new thread.
 */
package com.telberia.device.devicemanagement

import com.telberia.device.ble.scanner.listeners.OpenDeviceListener
import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener

class OpenDeviceStopListener(
    private val manager: BLEX408Manager,
    val listener: OpenDeviceListener
) : ActionListener {
    override fun onDeviceError(error: DeviceError) {
        listener.onDeviceError(error as DeviceError)
    }

    override fun onDone() {
        // The connection process is stopped before the delayed onDone, so the caller is told only
        // after stopping has begun.
        manager.stopDeviceConnectionProcess()
        // onDone reaches the caller on this new thread, about 400 ms later, not on the callback
        // thread.
        Thread(DelayedDoneRunnable(this)).start()
    }
}
