/*
 * Translates connection events from the device layer, in both plain and per-orientation forms,
 * into calls on a LightupDeviceConnectionListener. Each forwarded event names a LightupDevice.
 * Connect and update events also pass the helper, so the receiver gets a handle for operating the
 * device. Orientation arguments are dropped, so events for either side of a pair reach the
 * receiver as the same lightupDevice.
 */
package com.telberia.device.helpers

import com.telberia.device.ble.scanner.listeners.LightupDeviceConnectionListener
import com.telberia.device.devicemanagement.LightUpDevice
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.PairOrientation
import com.telberia.device.enums.PowerOffReason
import com.telberia.device.model.device.OrientedDeviceConnectionProcessListener
import com.telberia.device.model.listeners.DeviceConnectionProcessListener

class LightupConnectionListenerAdapter(
    private val lightupDevice: LightupDevice,
    private val listener: LightupDeviceConnectionListener,
    private val helper: LightupHelperInterface
): DeviceConnectionProcessListener<LightUpDevice>(), OrientedDeviceConnectionProcessListener<LightUpDevice> {

    /**
     * Unlike the oriented overload, this wraps the device reported by the event in a fresh
     * LightupDevice named after it, instead of reusing lightupDevice.
     */
    override fun onConnected(device: LightUpDevice, requireUpdate: Boolean) {

        listener.onConnected(
            LightupDevice(device.name, device),
            requireUpdate,
            helper
        )
    }

    override fun onConnecting() {
        listener.onConnecting(lightupDevice)
    }

    override fun onDeviceShutDown(reason: PowerOffReason) {
        listener.onDeviceShutDown(lightupDevice, reason)
    }

    override fun onError(error: String) {
        listener.onError(lightupDevice, error)
    }

    override fun onLost() {
        listener.onLost(lightupDevice)
    }

    override fun onNoDeviceFound() {
        listener.onNoDeviceFound(lightupDevice)
    }

    override fun onReconnecting() {
        listener.onReconnecting(lightupDevice)
    }

    /**
     * Builds a new LightupDevice from the reported device, as onConnected above does, and passes
     * requireAmazonUpdate through unchanged.
     */
    override fun onRequiresUpdate(device: LightUpDevice, requireAmazonUpdate: Boolean) {
        listener.onRequiresUpdate(
            LightupDevice(device.name, device),
            requireAmazonUpdate,
            helper
        )
    }

    override fun onConnecting(orientation: PairOrientation) {
        listener.onConnecting(lightupDevice)
    }

    override fun onDeviceShutDown(orientation: PairOrientation, reason: PowerOffReason) {
        listener.onDeviceShutDown(lightupDevice, reason)
    }

    override fun onLost(orientation: PairOrientation) {
        listener.onLost(lightupDevice)
    }

    override fun onReconnecting(orientation: PairOrientation) {
        listener.onReconnecting(lightupDevice)
    }

    /**
     * The reported device is not used: the listener always receives the lightupDevice given at
     * construction. Calls for different orientations therefore look identical to the receiver.
     */
    override fun onConnected(
        orientation: PairOrientation,
        device: LightUpDevice,
        requireUpdate: Boolean
    ) {
        listener.onConnected(lightupDevice, requireUpdate, helper)
    }

    /**
     * As with onConnected, the reported device and the orientation are discarded in favour of
     * lightupDevice.
     */
    override fun onRequiresUpdate(
        orientation: PairOrientation,
        device: LightUpDevice,
        requireAmazonUpdate: Boolean
    ) {
        listener.onRequiresUpdate(lightupDevice, requireAmazonUpdate, helper)
    }
}
