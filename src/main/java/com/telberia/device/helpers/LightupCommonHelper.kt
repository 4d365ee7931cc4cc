/*
 * Gives app code one facade over a device: most methods record a Bugsnag breadcrumb tagged with
 * TAG, then delegate to the LuggageDeviceManager in lightupManager and return its result
 * unchanged. Construction first builds the BLEDeviceHelper base, then rejects any apiKey that
 * fails the literal check. Only updateAnimations and updateDevice check isConnected themselves,
 * answering NO_DEVICE_CONNECTED without reaching the manager. The deprecated connection methods
 * wrap the caller's LightupMonitoringListener in a forwarder, so the manager can report through
 * the VuittonMonitoringListener interface.
 */
package com.telberia.device.helpers

import android.content.Context
import androidx.annotation.Keep
import com.bugsnag.android.Bugsnag
import com.telberia.cloud.CreatorProject
import com.telberia.device.ble.availability.BLEAvailabilityListener
import com.telberia.device.ble.exceptions.ble.BLEException
import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.ble.scanner.listeners.OpenDeviceListener
import com.telberia.device.devicemanagement.BLEDeviceHelper
import com.telberia.device.devicemanagement.LightUpDevice
import com.telberia.device.devicemanagement.LuggageDeviceManager
import com.telberia.device.enums.CallStatus
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.DeviceStatus
import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.features.process.listener.PingDeviceListener
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.telberia.device.model.WalkingModeConfig
import com.telberia.device.model.device.DeviceId
import com.telberia.device.model.listeners.DeviceConnectionProcessListener
import com.telberia.device.model.listeners.DeviceScanProcessListener
import com.telberia.device.model.listeners.UpdateDeviceListener

@Keep
open class LightupCommonHelper @Throws(BLEException::class) constructor(
    context: Context, apiKey: String,
    bleAvailabilityListener: BLEAvailabilityListener
) : BLEDeviceHelper(context, bleAvailabilityListener),
    LightupHelperInterface {
    /**
     * Declared above the init block because property initializers and init blocks run in source
     * order; placed after it, TAG would still be null when the breadcrumb below is built.
     */
    private val TAG = "LightupCommonHelper"
    /**
     * Must be assigned before any other method is called; every method here reads it, and reading
     * an unset lateinit throws UninitializedPropertyAccessException.
     */
    internal lateinit var lightupManager: LuggageDeviceManager

    /**
     * Runs only after the BLEDeviceHelper constructor has finished, so a rejected key still builds
     * the base first; require then throws IllegalArgumentException and no object is returned.
     */
    init {
        // Only the registered API key may use this helper
        require(apiKey.contentEquals("YOUR_API_KEY"))
        Bugsnag.leaveBreadcrumb("$TAG initLightup")
    }

    override fun setTestFolder(useTestFolder: Boolean) {
        lightupManager.setTestFolder(useTestFolder)
    }

    override fun updateAnimations(
        fetchFromCloud: Boolean,
        listener: DataUploadListener
    ): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG updateKeepAll")
        // The check lives here, so a disconnected device yields NO_DEVICE_CONNECTED without
        // calling the manager; isConnected leaves its own breadcrumb, so one call records two.
        return if (isConnected()) {
            lightupManager.updateAnimations(fetchFromCloud, listener)
        } else {
            CallStatus.NO_DEVICE_CONNECTED
        }
    }

    /**
     * Board and firmware lookups take a side of the pair and return the manager's string as given.
     */
    override fun getBoardVersion(orientation: PairOrientation) : String {
        Bugsnag.leaveBreadcrumb("$TAG getBoardVersion")
        return lightupManager.getBoardVersion(orientation)
    }

    override fun getCurrentlyPlayingAnimation(): CreatorProject? {
        Bugsnag.leaveBreadcrumb("$TAG getCurrentlyPlayingAnimation")
        return lightupManager.getCurrentlyPlayingAnimation()
    }

    override fun getDeviceAnimations(): List<CreatorProject> {
        Bugsnag.leaveBreadcrumb("$TAG getDeviceAnimations")
        return this.lightupManager.getLocalAnimations()
    }

    override fun getFirmwareVersion(orientation: PairOrientation) : String {
        Bugsnag.leaveBreadcrumb("$TAG getFirmwareVersion")
        return lightupManager.getFirmwareVersion(orientation)
    }

    override fun setPowerModeOff(listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG setPowerModeOff")
        return lightupManager.setPowerModeOff(listener)
    }

    override fun getMode(): DeviceMode {
        Bugsnag.leaveBreadcrumb("$TAG getMode")
        return this.lightupManager.getMode()
    }

    /**
     * The Boolean comes straight from the manager; this layer adds no check or retry.
     */
    override fun setMode(mode: DeviceMode): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG setMode $mode")
        return lightupManager.setMode(mode)
    }

    override fun setWalkingModeConfig(config: WalkingModeConfig, listener: ActionListener): CallStatus {
        return lightupManager.setWalkingModeConfig(config, listener)
    }

    override fun startAnimation(animationId: String, listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG startAnimation $animationId")
        return lightupManager.startAnimation(animationId, listener)
    }

    override fun stopAnimation(listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG stopAnimation")
        return lightupManager.stopAnimation(listener)
    }

    override fun getDeviceStatus(): DeviceStatus {
        Bugsnag.leaveBreadcrumb("$TAG getCallStatus")
        return lightupManager.getDeviceStatus()
    }

    /**
     * Unlike most methods here, leaves no breadcrumb.
     */
    override fun isReady(): Boolean {
        return lightupManager.isReady()
    }

    override fun openDevice(
        openDeviceListener: OpenDeviceListener
    ): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG openDevice")
        return lightupManager.openDevice(openDeviceListener)
    }

    override fun updateDevice(updateDeviceListener: UpdateDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("updateDevice")
        // Same guard as updateAnimations: without a connection the manager is never asked to
        // update.
        return if (isConnected()) {
            lightupManager.updateDevice(updateDeviceListener)
        } else {
            CallStatus.NO_DEVICE_CONNECTED
        }
    }

    override fun isConnected(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG isConnected")
        return lightupManager.isConnected
    }

    @Deprecated("")
    open fun enableAdminMode(adminKey: String): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG enableAdminMode")
        return lightupManager.enableAdminMode(adminKey)
    }

    @Deprecated("")
    open fun disableAdminMode(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG disableAdminMode")
        return lightupManager.disableAdminMode()
    }

    open fun isAdminModeEnable(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG isAdminModeEnabled")
        return lightupManager.isAdminModeEnable()
    }

    open fun getDeviceId(): DeviceId {
        Bugsnag.leaveBreadcrumb("$TAG getDeviceId")
        return lightupManager.deviceId
    }

    @Deprecated("")
    open fun startDeviceScanProcess(listener: DeviceScanProcessListener<LightUpDevice>): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG startDeviceScanProcess")
        return lightupManager.startDeviceScanProcess(listener)
    }

    @Deprecated("")
    open fun stopDeviceConnectionProcess() {
        Bugsnag.leaveBreadcrumb("$TAG stopDeviceConnectionProcess")
        lightupManager.stopDeviceConnectionProcess()
    }

    @Deprecated("")
    open fun startDeviceConnectionProcess(
        deviceIds: Array<DeviceId?>,
        exclude: Boolean,
        deviceMonitoringListener: LightupMonitoringListener,
        deviceConnectionProcessListener: DeviceConnectionProcessListener<LightUpDevice>
    ): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG startDeviceConnectionProcess with deviceIds")
        // The manager expects a VuittonMonitoringListener, so the caller's listener is wrapped;
        // each call creates a new forwarder around it.
        return lightupManager.startDeviceConnectionProcess(
            deviceIds,
            exclude,
            ConnectionMonitoringForwarder(deviceMonitoringListener),
            deviceConnectionProcessListener
        )
    }

    @Deprecated("")
    open fun connectToDevice(
        device: LightUpDevice,
        deviceConnectionProcessListener: DeviceConnectionProcessListener<LightUpDevice>,
        monitoringListener: LightupMonitoringListener
    ): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG connectToDevice")
        // Wrapped in DeviceMonitoringForwarder rather than the connection forwarder; both relay
        // the same events and report battery level with PairOrientation.UNKNOWN.
        return lightupManager.connectToDevice(
            device,
            deviceConnectionProcessListener,
            DeviceMonitoringForwarder(monitoringListener)
        )
    }

    open fun ping(device: LightUpDevice?, pingDeviceListener: PingDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG ping")
        // A null device is passed through as is; the manager decides what to ping.
        return lightupManager.ping(device, pingDeviceListener)
    }

    /**
     * Neither disconnect nor stopScan leaves a breadcrumb, so neither shows in the trail attached
     * to error reports.
     */
    fun disconnect() {
        lightupManager.disconnectDevices()
    }

    fun stopScan() {
        lightupManager.stopScan()
    }

    open fun isInBootloader() : Boolean {
        Bugsnag.leaveBreadcrumb("$TAG isInBootloader")
        return lightupManager.isInBootloader()
    }
}
