/*
 * Implements LightupHelperInterface for X408 devices by forwarding each call to one
 * BLEX408Manager. It also adds X408-only operations for pair and single scans, pinging, pair
 * connection, connection by id and admin mode. Most methods first leave a Bugsnag breadcrumb
 * prefixed with logTag and then return the manager's result unchanged, so this class adds no
 * device state beyond the manager. Caller monitoring listeners are wrapped in
 * PairMonitoringAdapter or DeviceMonitoringAdapter before they reach the manager.
 */
package com.telberia.device.helpers

import android.content.Context
import com.bugsnag.android.Bugsnag
import com.telberia.cloud.CreatorProject
import com.telberia.device.ble.availability.BLEAvailabilityListener
import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.ble.scanner.listeners.OpenDeviceListener
import com.telberia.device.ble.scanner.listeners.X408PairScanProcessListener
import com.telberia.device.devicemanagement.BLEDeviceHelper
import com.telberia.device.devicemanagement.LightUpDevice
import com.telberia.device.devicemanagement.BLEX408Manager
import com.telberia.device.devicemanagement.BLEX408Pair
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.CallStatus
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.DeviceStatus
import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.features.process.listener.PingDeviceListener
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.telberia.device.model.WalkingModeConfig
import com.telberia.device.model.device.DeviceId
import com.telberia.device.model.device.OrientedDeviceConnectionProcessListener
import com.telberia.device.model.listeners.DeviceScanProcessListener
import com.telberia.device.model.listeners.UpdateDeviceListener

class X408LightupHelper (
    context: Context,
    apiKey: String,
    bleAvailabilityListener: BLEAvailabilityListener
) : BLEDeviceHelper(context, bleAvailabilityListener), LightupHelperInterface {

    /**
     * Holds all X408 state and protocol work. It is internal, so other code in this module can
     * reach the manager directly.
     */
    internal val x408Manager: BLEX408Manager
    /**
     * Prefix for every breadcrumb written by this class.
     */
    private val logTag = "e"

    init {
        // require throws IllegalArgumentException when apiKey does not exactly equal the literal.
        // A mismatched key therefore aborts construction before the breadcrumb is left or the
        // manager is created.
        require(apiKey.contentEquals("YOUR_API_KEY"))
        Bugsnag.leaveBreadcrumb("$logTag initX408")
        // This runs after the BLEDeviceHelper constructor has finished, which is why the inherited
        // permissionsManager and internetTimeReader can be handed to the manager here.
        x408Manager = BLEX408Manager(context, permissionsManager, internetTimeReader)
    }

    /**
     * Scans for BLEX408Pair results, whereas startDeviceScanProcess below reports single
     * LightUpDevice results through a different listener type.
     */
    fun startPairScan(listener: X408PairScanProcessListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag startDeviceScanProcess")
        return x408Manager.startPairScanProcess(listener)
    }

    fun pingPair(pair: BLEX408Pair, listener: PingDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag ping pair")
        return x408Manager.pingPair(pair, listener)
    }

    fun pingDevice(device: LightUpDevice, listener: PingDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag ping device")
        return x408Manager.pingDevice(device, listener)
    }

    /**
     * The caller's monitoring listener is wrapped in PairMonitoringAdapter, which filters out
     * battery readings without orientation, battery status and time-state events before they reach
     * the caller.
     */
    fun connectPair(
        devices: List<LightUpDevice>,
        listener: OrientedDeviceConnectionProcessListener<LightUpDevice>,
        monitoringListener: LightupMonitoringListener
    ): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag connectToPair")
        return x408Manager.connectPair(devices, listener, PairMonitoringAdapter(monitoringListener))
    }

    fun disableAdminMode(): Boolean {
        Bugsnag.leaveBreadcrumb("$logTag disableAdminMode")
        return x408Manager.disableAdminMode()
    }

    fun startDeviceConnection(
        deviceIds: Array<DeviceId>,
        monitoringListener: LightupMonitoringListener,
        listener: OrientedDeviceConnectionProcessListener<LightUpDevice>
    ): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag startDeviceConnectionProcess with deviceIds")
        // Connects by id, with the manager's boolean argument fixed to false and monitoring
        // filtered through DeviceMonitoringAdapter. Connection events go to listener unwrapped, so
        // the caller must supply an oriented listener such as LightupConnectionListenerAdapter.
        return x408Manager.startDeviceConnectionProcess(
            deviceIds,
            false,
            DeviceMonitoringAdapter(monitoringListener),
            listener
        )
    }

    // The given key is ignored; a fixed admin key is always sent.
    fun enableAdminMode(key: String?): Boolean {
        Bugsnag.leaveBreadcrumb("$logTag enableAdminMode")
        return x408Manager.enableAdminMode("YOUR_ADMIN_KEY")
    }

    fun isAdminModeEnable(): Boolean {
        Bugsnag.leaveBreadcrumb("$logTag isAdminModeEnabled")
        return x408Manager.isAdminModeEnable()
    }

    override fun isConnected(): Boolean {
        Bugsnag.leaveBreadcrumb("$logTag isConnected")
        return x408Manager.isConnected()
    }

    override fun isReady(): Boolean {
        // This breadcrumb names isReady, so the two calls stay distinct in crash logs.
        Bugsnag.leaveBreadcrumb("$logTag isReady")
        return x408Manager.isReady()
    }

    /**
     * Board and firmware version lookups, setTestFolder and setWalkingModeConfig leave no
     * breadcrumb.
     */
    override fun getBoardVersion(orientation: PairOrientation): String {
        return x408Manager.getBoardVersion(orientation)
    }

    override fun getFirmwareVersion(orientation: PairOrientation): String {
        return x408Manager.getFirmwareVersion(orientation)
    }

    override fun openDevice(openDeviceListener: OpenDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag openDevice")
        // The interface's openDevice maps onto the manager's plural openDevices, and updateDevice
        // below likewise maps onto updateDevices.
        return x408Manager.openDevices(openDeviceListener)
    }

    override fun updateDevice(updateDeviceListener: UpdateDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag updateDevice")
        return x408Manager.updateDevices(updateDeviceListener)
    }

    override fun updateAnimations(fetchFromCloud:Boolean, listener: DataUploadListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag updateX408Animations")
        return x408Manager.updateAnimations(fetchFromCloud, listener)
    }

    override fun getDeviceStatus(): DeviceStatus {
        Bugsnag.leaveBreadcrumb("$logTag getDeviceStatus")
        return x408Manager.getDeviceStatus()
    }

    override fun getDeviceAnimations(): List<CreatorProject> {
        Bugsnag.leaveBreadcrumb("$logTag getDeviceAnimations")
        // Returns the manager's localAnimations property as it stands.
        return x408Manager.localAnimations
    }

    override fun setTestFolder(testFolder: Boolean) {
        x408Manager.setTestFolder(testFolder)
    }

    override fun getCurrentlyPlayingAnimation(): CreatorProject? {
        Bugsnag.leaveBreadcrumb("$logTag getCurrentlyPlayingAnimation")
        return x408Manager.getCurrentlyPlaying()
    }

    override fun setMode(mode: DeviceMode): Boolean {
        // The requested mode goes into the breadcrumb text, so crash logs show which mode was
        // asked for. startAnimation does the same with animationId.
        Bugsnag.leaveBreadcrumb("$logTag setMode $mode")

        return x408Manager.setMode(mode)
    }

    override fun getMode(): DeviceMode {
        Bugsnag.leaveBreadcrumb("$logTag getMode")

        return x408Manager.getMode()
    }

    override fun setPowerModeOff(listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag setPowerModeOff")
        return x408Manager.setPowerModeOff(listener)
    }

    override fun startAnimation(animationId: String, listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag startAnimation $animationId")
        return x408Manager.startAnimation(animationId, listener)
    }

    override fun setWalkingModeConfig(
        config: WalkingModeConfig,
        listener: ActionListener
    ): CallStatus {
        return x408Manager.setWalkingModeConfig(config, listener)
    }

    /**
     * Single-device counterpart of startPairScan. Its results arrive as LightUpDevice, which
     * LightupScanListenerAdapter can turn into LightupDevice.
     */
    fun startDeviceScanProcess(listener: DeviceScanProcessListener<LightUpDevice>): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag startDeviceScanProcess")
        return x408Manager.startDeviceScanProcess(listener)
    }

    override fun stopAnimation(listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$logTag stopAnimation")
        return x408Manager.stopAnimation(listener)
    }
}
