package com.telberia.device.features.process.monitoring

import com.telberia.device.devicemanagement.BleDeviceManager
import com.telberia.device.devicemanagement.BLEDevice
import com.telberia.device.devicemanagement.LightUpDevice
import com.telberia.device.enums.DeviceMode
import com.telberia.device.feature.update.DeviceFeature
import com.telberia.device.feature.update.DeviceInfo
import com.telberia.device.messages.MessageType
import com.telberia.device.model.device.DeviceEvent

/**
 * Follows a connected light-up device for as long as it runs: each status message sets the
 * playing trigger and the mode on the device and tells the listener; battery changes are passed
 * on.
 */
open class LightupMonitoring<M : BleDeviceManager<*>>(
    protected val device: LightUpDevice,
    protected val useTestFolder: Boolean,
    protected val manager: M,
    protected val listener: VuittonMonitoringListener?
) : DeviceFeature(device) {

    init {
        registerForNewMessages()
        registerForBLEDeviceStateChange()
    }

    override fun handleNewMessage(bleDevice: BLEDevice, commandCode: Byte, payload: ByteArray) {
        if (commandCode != MessageType.DEVICE_TO_SMARTPHONE_SEND_STATUS.messageId) return
        val info = DeviceInfo(payload)
        device.setCurrentlyPlaying(info.trigger)
        DeviceMode.valueOf(info.mode and 0xFF)?.let { device.mode = it }
        listener?.onDeviceStatusChanged()
        if (device.currentlyPlaying != null) listener?.onAnimationPlaying()
    }

    override fun handleBLEDeviceStateChange(deviceEventKind: DeviceEvent.DeviceEventKind, deviceState: BLEDevice.DeviceStateBundle) {
        if (deviceEventKind == DeviceEvent.DeviceEventKind.BATTERY) onBattery(deviceState.batteryLevel, deviceState.plugged)
    }

    protected open fun onBattery(level: Int, plugged: Boolean) {
        listener?.onBatteryLevel(level, plugged)
    }

    /** Runs until the device goes away and the feature is killed. */
    override fun run() {
        try {
            while (!Thread.currentThread().isInterrupted) Thread.sleep(60_000)
        } catch (e: InterruptedException) {
            // killed with the device
        }
    }
}
