/*
 * Forwards a stop-animation result to an open-device listener. Errors pass straight through
 * without disconnecting. Success first disconnects through the manager and only then reports done.
 */
package com.telberia.device.devicemanagement

import com.telberia.device.ble.scanner.listeners.OpenDeviceListener
import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener

// Disconnects once the animation is stopped, then reports to the open listener
internal class DisconnectingActionListener(
    private val openListener: OpenDeviceListener,
    private val manager: LuggageDeviceManager
): ActionListener {
    override fun onDeviceError(error: DeviceError) {
        val tag = BLEDeviceConnectionManager.TAG
        error.toString()
        openListener.onDeviceError(error)
    }
    override fun onDone() {
        // Disconnect runs before onDone, so the caller is notified only after the link is dropped.
        manager.disconnect()
        openListener.onDone()
    }
}
