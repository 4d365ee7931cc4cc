/*
 * Manages one kind of luggage light-up device, filtered by product id bytes, on top of the base
 * BLE connection manager. Most device commands follow the same pattern: call getCallStatus, and
 * only when it is INITIATED send a message through a ConnectionWaiter that waits for the generic
 * ack. Animation lists and their uploaded binary are kept per product in the LUCIE_PREFS
 * preferences, keyed by the hex productId plus a suffix. They fall back to the factory animations
 * when nothing is stored. Connect, disconnect and loss events go to LifecycleEventSender, tagged
 * keepall or trunk.
 */
package com.telberia.device.devicemanagement

import android.content.Context
import android.content.SharedPreferences

import com.bugsnag.android.Bugsnag
import com.telberia.cloud.CreatorProject
import com.telberia.cloud.CreatorProjectUtil
import com.telberia.cloud.model.requests.ConnectionEvent
import com.telberia.cloud.webAPIWrapper.LifecycleEventSender
import com.telberia.cloud.webAPIWrapper.UploadCallback
import com.telberia.cloud.webAPIWrapper.VuittonStudioClient
import com.telberia.device.SpecificProperties
import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.ble.scanner.listeners.OpenDeviceListener
import com.telberia.device.bluetooth.BluetoothController
import com.telberia.device.b.c.ackwait.ConnectionWaiter
import com.telberia.device.util.ntp.InternetTimeReader
import com.telberia.device.enums.CallStatus
import com.telberia.device.enums.DataUploadError
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.DeviceState
import com.telberia.device.enums.DeviceStatus
import com.telberia.device.feature.update.DataUploadFeature
import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.features.process.listener.PingDeviceListener
import com.telberia.device.features.process.monitoring.LightupMonitoring
import com.telberia.device.features.process.monitoring.VuittonMonitoringListener
import com.telberia.device.firmware.AssetFirmwareProvider
import com.telberia.device.firmware.FirmwareProvider
import com.telberia.device.messages.DeviceMessageFactory
import com.telberia.device.messages.MessageType
import com.telberia.device.messages.SpecificMessageBuilder
import com.telberia.device.model.WalkingModeConfig
import com.telberia.device.model.device.DeviceId
import com.telberia.device.properties.Properties
import com.telberia.device.util.ByteUtils

import java.util.zip.CRC32

/**
 * Subclasses supply the product id bytes and the firmware tag. prodId filters which scanned
 * devices become BLE devices and, as hex, prefixes every preference key.
 */
abstract class LuggageDeviceManager(
    context: Context,
    permissionsManager: BluetoothController,
    internetTimeReader: InternetTimeReader,
    firmwareTag: String,
    private val prodId: ByteArray
): BLEDeviceConnectionManager<LightUpDevice, VuittonMonitoringListener>(context, permissionsManager, internetTimeReader) {

    /**
     * Created anew on each fresh, non-ping connection; stays null until the first such connection.
     */
    var monitoring: LightupMonitoring<LuggageDeviceManager>? = null
    /**
     * Read only when monitoring is created in onConnected, so setTestFolder affects the next fresh
     * connection, not a monitoring already running.
     */
    var useTestFolder: Boolean = false

    internal var studioClient = VuittonStudioClient(context, "lv")
    /**
     * Private store shared with UploadCompletionListener, which writes the animation JSON, binary
     * hex and checksum that getLocalAnimations and updateAnimations read back.
     */
    internal val prefs: SharedPreferences = context.getSharedPreferences("LUCIE_PREFS", Context.MODE_PRIVATE)
    /**
     * Hex form of prodId; it prefixes preference keys and decides the keepall versus trunk tag in
     * lifecycle events.
     */
    val productId: String = ByteUtils.toHexString(false, prodId.size, prodId)
    /**
     * When true, onConnected skips starting monitoring even on a fresh connection.
     */
    var isModePing = false

    init {
        // getFirmwareManager returns this one provider for every device id.
        firmwareManager = AssetFirmwareProvider(context, firmwareTag)
    }

    override fun isOpenPairing(pairingId: ByteArray?): Boolean {
        // Requires the base check to pass and the pairing id to differ, by content, from the
        // excluded one.
        return super.isOpenPairing(pairingId) && !pairingId.contentEquals(Properties.EXCLUDED_PAIRING_ID)
    }

    override fun onConnected(device: BLEDevice, deviceId: DeviceId?, reconnecting: Boolean) {
        Bugsnag.leaveBreadcrumb("$TAG onConnected")
        // Monitoring starts only on a fresh connection that is not a ping
        if (!reconnecting && !isModePing) {
            Bugsnag.leaveBreadcrumb("isConnected not reconnecting and not ping")
            monitoring = LightupMonitoring<LuggageDeviceManager>(this.currentBLEDevice, this.useTestFolder, this, this.deviceMonitoringListener)
            monitoring!!.execute()
        }

        // deviceId must be non-null here, since its serial number is read with !!. Unlike the
        // disconnect and lost events, this event names the device.
        if (isReady()) {
            // Example: if productId equals the hex of PRODUCT_ID_KEEP_ALL the type is keepall; any
            // other product id gives trunk.
            val type = if (productId == ByteUtils.toHexString(SpecificProperties.PRODUCT_ID_KEEP_ALL)) "keepall" else "trunk"
            val deviceJson = "{ \"type\": \"$type\", \"devicesId\": [\"${deviceId!!.serialNumber}\"] }"
            LifecycleEventSender.sendSmartphoneEvent(ConnectionEvent.CONNECT, deviceJson)
        }
    }

    override fun onExpectedlyDisconnect(bleDevice: BLEDevice) {
        // The lifecycle event is sent before the base handling runs.
        sendSmartphoneLifecycleEvent(ConnectionEvent.DISCONNECT)
        super.onExpectedlyDisconnect(bleDevice)
    }

    override fun onLostDevice(bleDevice: BLEDevice?) {
        // Only the LOST event is sent; the base implementation is not called.
        sendSmartphoneLifecycleEvent(ConnectionEvent.LOST)
    }

    override fun canCreateBLEDevice(deviceId: DeviceId, name: String, mac: String?, scanRecord: ByteArray?): Boolean {
        // contentEquals compares bytes, so any device whose product id bytes match prodId is
        // accepted regardless of name, MAC or scan record.
        return deviceId.productId.contentEquals(prodId)
    }

    open fun disableAdminMode(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG disableAdminMode")

        setIsAdminMode(false)

        return true
    }

    fun disconnectDevices() {
        clearConnections()
    }

    open fun enableAdminMode(adminKey: String): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG enableAdminMode")

        // Admin mode is turned on only when the key equals this fixed string. Any other key
        // returns false and leaves the current admin state unchanged.
        if (adminKey == "ADMIN_KEY_PLACEHOLDER")
        {
            setIsAdminMode(true)
            return true
        }
        return false
    }

    open fun generateCheckSum() : Int {
        // The !! throws if no factory animation file is registered for this productId.
        val file = SpecificProperties.outOfProdAnimationFile[productId]!!
        val checksum = CRC32()
        checksum.update(file, 0, file.size)
        // CRC32.value is an unsigned 32-bit Long; toInt keeps the low 32 bits, so 4294967295
        // becomes -1.
        return checksum.value.toInt()
    }

    open fun getCurrentlyPlayingAnimation(): CreatorProject? {
        // Returns null instead of touching currentBLEDevice when not connected.
        return if (this.isConnected()) {
            Bugsnag.leaveBreadcrumb("$TAG getCurrentlyPlayingAnimation")
            this.currentBLEDevice.currentlyPlaying
        } else {
            Bugsnag.leaveBreadcrumb("$TAG getCurrentlyPlayingAnimation not connected")
            null
        }
    }

    override fun getDeviceId(): DeviceId {
        Bugsnag.leaveBreadcrumb("$TAG getDeviceId")
        return this.currentBLEDevice.deviceId
    }

    open fun getDeviceStatus(): DeviceStatus {
        Bugsnag.leaveBreadcrumb("$TAG getDeviceStatus")
        // OFF with no current device, STANDBY when nothing is marked playing, ON when an animation
        // is.
        return if (this.currentBLEDevice == null)
            DeviceStatus.OFF
        else {
            if (this.currentBLEDevice.currentlyPlaying == null)
                DeviceStatus.STANDBY
            else
                DeviceStatus.ON
        }
    }

    override fun getFirmwareManager(deviceId: DeviceId): FirmwareProvider {
        return this.firmwareManager
    }

    open fun getLocalAnimations(): List<CreatorProject> {
        if (this.currentBLEDevice != null) {
            // Loaded lazily: only an empty list triggers a read, so a non-empty list in memory
            // wins over what is stored.
            if (this.currentBLEDevice.loadedAnimations.isEmpty()) {
                val animations = prefs.getString("${productId}${SpecificProperties.LOCAL_STORAGE_KEY_SUFFIX}", "")
                // A missing key yields the empty default and falls through to the factory
                // animations for this product; the !! throws if none are registered.
                if (animations != "") {
                    this.currentBLEDevice.loadedAnimations = CreatorProjectUtil.fromJsonToArrayList(animations)
                } else {
                    this.currentBLEDevice.loadedAnimations = SpecificProperties.outOfProdAnimation[productId]!!
                }
            }

            return this.currentBLEDevice.loadedAnimations
        }

        // Without a device, a new empty list is returned and nothing is stored.
        return mutableListOf()
    }

    open fun getMode(): DeviceMode {
        Bugsnag.leaveBreadcrumb("$TAG getMode")
        if (this.currentBLEDevice != null) {
            val deviceMode = this.currentBLEDevice.mode
            deviceMode.toString()
            return deviceMode
        }

        // UNKNOWN is returned when there is no current device.
        return DeviceMode.UNKNOWN
    }

    open fun isAdminModeEnable(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG isAdminModeEnable")
        return getIsAdminMode()
    }

    override fun isConnected(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG isConnected")
        return super.isConnected()
    }

    open fun isInBootloader(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG isInBootLoader")
        // Dereferences currentBLEDevice without a null check, so it needs a current device.
        return ( this.currentBLEDevice.bleDeviceState.state == DeviceState.IN_BOOTLOADER )
    }

    open fun isModeValid(mode: DeviceMode): Boolean {
        // Checks against the trunk mode set whatever the productId, unless a subclass overrides
        // this.
        return SpecificProperties.TRUNK_AVAILABLE_MODE.contains(mode)
    }

    open fun openDevice(openDeviceListener: OpenDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG openDevice")
        val callStatus = getCallStatus()
        // Nothing is sent unless the status is INITIATED; the status is returned either way.
        if (callStatus == CallStatus.INITIATED) {
            val openDeviceTask = ConnectionWaiter(currentBLEDevice,
                DeviceMessageFactory.buildOpenForPairing(),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                object: ActionListener {
                    override fun onDeviceError(error: DeviceError) {
                        openDeviceListener.onDeviceError(error)
                    }
                    override fun onDone() {
                        // Success chains into stopAnimation, whose completion disconnects and then
                        // reports done to the caller. An error from the open request goes to the
                        // caller without disconnecting.
                        stopAnimation(DisconnectingActionListener(openDeviceListener, this@LuggageDeviceManager))
                    }
                })

            // Execution is skipped when the device's feature store already holds a feature with
            // this task's uniqueId.
            if (!currentBLEDevice.featureStore.hasFeature(openDeviceTask.uniqueId)) {
                openDeviceTask.execute()
            }
        }
        return callStatus
    }

    open fun ping(device: LightUpDevice?, pingDeviceListener: PingDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG ping")
        // A null device returns ERROR without calling the base manager.
        if (device == null) {
            return CallStatus.ERROR
        }
        return super.pingDevice(device, pingDeviceListener)
    }

    fun sendSmartphoneLifecycleEvent(connectionEvent: ConnectionEvent) {
        // Same keepall or trunk choice as onConnected, but the JSON carries only the type and no
        // device ids.
        val type = if (productId == ByteUtils.toHexString(false, SpecificProperties.PRODUCT_ID_KEEP_ALL.size, SpecificProperties.PRODUCT_ID_KEEP_ALL)) "keepall" else "trunk"
        val deviceJson = "{ \"type\": \"$type\" }"
        LifecycleEventSender.sendSmartphoneEvent(connectionEvent, deviceJson)
    }

    open fun setCurrentlyPlaying(triggerIndex: Int) {
        Bugsnag.leaveBreadcrumb("$TAG setCurrentlyPlaying triggerId $triggerIndex")
        this.currentBLEDevice.setCurrentlyPlaying(triggerIndex)
    }

    open fun setMode(mode: DeviceMode): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG setMode")
        mode.name
        // Rejected modes return false without sending anything.
        if (!this.isModeValid(mode)) {
            mode.name
            val deviceName = this.currentBLEDevice.name
            return false
        }
        val callStatus = getCallStatus()
        if (callStatus == CallStatus.INITIATED) {
            ConnectionWaiter(currentBLEDevice,
                DeviceMessageFactory.buildSetMode(mode.deviceMode),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                object: ActionListener {
                    override fun onDeviceError(error: DeviceError) {
                        val tag = TAG
                    }
                    override fun onDone() {
                        // The local mode and the status callback change only after the device
                        // acknowledges; an error leaves the old mode in place.
                        currentBLEDevice.mode = mode
                        deviceMonitoringListener.onDeviceStatusChanged()
                    }
                }).execute()
        }
        // true means the request was sent, not that the device applied it.
        return callStatus == CallStatus.INITIATED
    }

    fun setTestFolder(testFolder: Boolean) {
        this.useTestFolder = testFolder
    }

    open fun setPowerModeOff(listener: ActionListener?): CallStatus {
        val callStatus = getCallStatus()
        if (callStatus == CallStatus.INITIATED) {
            // The listener may be null and is passed to the waiter unchanged.
            ConnectionWaiter(currentBLEDevice,
                DeviceMessageFactory.buildGoToOff(),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                listener).execute()
        }
        return callStatus
    }

    open fun setWalkingModeConfig(config: WalkingModeConfig, listener: ActionListener): CallStatus {
        val callStatus = getCallStatus()
        if (callStatus == CallStatus.INITIATED) {
            // Sent through launchFeature rather than a ConnectionWaiter built here.
            launchFeature(SpecificMessageBuilder.buildWalkingModeConfig(config), MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK, listener)
        }
        return callStatus
    }

    open fun startAnimation(animationId: String, listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG startAnimation $animationId")
        var triggerId = -1
        var project: CreatorProject? = null

            // There is no break, so if several loaded projects share the id, the last match
            // supplies the trigger index.
            for (creatorProject in this.currentBLEDevice.loadedAnimations) {
                if (animationId == creatorProject.id) {
                    triggerId = creatorProject.triggerIndex
                    project = creatorProject
                }
            }
            // An unknown id is reported to the listener as DEVICE_REQUIRES_UPDATE and returns
            // ERROR without checking the call status.
            if (project != null) {
                val callStatus = getCallStatus()
                if (callStatus == CallStatus.INITIATED) {
                    // The device is marked as playing this trigger before the message is sent, not
                    // after the ack.
                    currentBLEDevice.setCurrentlyPlaying(triggerId)
                    ConnectionWaiter(currentBLEDevice,
                        DeviceMessageFactory.buildTriggerAnimation(triggerId, true),
                        MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                        listener).execute()
                }
                // Returns the call status; no message is sent unless it is INITIATED.
                return callStatus
            }
            else{
                listener.onDeviceError(DeviceError.DEVICE_REQUIRES_UPDATE)
                return CallStatus.ERROR
            }
    }

    open fun stopAnimation(listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG stopAnimation")
        val callStatus = getCallStatus()
        if (callStatus == CallStatus.INITIATED) {
            // The local playing state is reset with -1 before the stop message is sent, not after
            // the ack.
            currentBLEDevice.setCurrentlyPlaying(-1)
            ConnectionWaiter(currentBLEDevice,
                DeviceMessageFactory.buildTriggerAnimation(0, false),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                listener).execute()
        }
        return callStatus
    }

    fun stopScan() {
        // Cancels the scan timeout before stopping discovery.
        this.killScanTimeout()
        this.cancelDiscovery()
    }

    open fun updateAnimations(
        fetchFromCloud: Boolean,
        listener: DataUploadListener
    ): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG updateAnimations from cloud $fetchFromCloud")
        // The stop request uses a listener that ignores its outcome, and the upload does not wait
        // for its ack.
        stopAnimation(NoOpActionListener())

        var animations : String? = null
        var binary : ByteArray? = null
        if (fetchFromCloud) {
            animations = prefs.getString("${productId}${SpecificProperties.CLOUD_STORAGE_KEY_SUFFIX}", "")
            // Stored cloud JSON is parsed as is; the key defaults to an empty string.
            val cloudAnimations: ArrayList<CreatorProject> = CreatorProjectUtil.fromJsonToArrayList(animations!!)
            studioClient.buildFileToUpload(
                cloudAnimations,
                productId,
                object: UploadCallback {
                    override fun onSuccess(file: ByteArray) {
                        val completionListener =
                            UploadCompletionListener(this@LuggageDeviceManager, file, cloudAnimations, listener)
                        // Call status is checked again inside the callback because it runs after
                        // buildFileToUpload, when the connection may have changed. A non-INITIATED
                        // status ends as TransferError through the wrapper, which forwards it to
                        // the caller.
                        val callStatus = getCallStatus()
                        if (callStatus == CallStatus.INITIATED) {
                            // Only this path wraps the listener, so only cloud uploads save the
                            // new animations, binary and checksum on completion.
                            DataUploadFeature(currentBLEDevice, file, 256, completionListener).execute()
                        }else{
                            completionListener.onError(DataUploadError.TransferError)
                        }
                    }

                    override fun onError(error: DataUploadError) {
                        listener.onError(error)
                    }
                })
        } else {
            animations = prefs.getString("${productId}${SpecificProperties.LOCAL_STORAGE_KEY_SUFFIX}", "")!!
            val localAnimations = CreatorProjectUtil.fromJsonToArrayList(animations)
            // Fall back to the factory animations when no binary was stored yet
            val binaryHex = prefs.getString("${productId}${SpecificProperties.LOCAL_BINARY_STORAGE_KEY_SUFFIX}", null)
            // null, not an empty string, marks that no binary was stored. A stored binary pairs
            // with the stored animation JSON; otherwise both come from the factory set, and the !!
            // throws if this product has none.
            if (binaryHex != null) {
                binary = ByteUtils.hexToBytes(binaryHex)
                // loadedAnimations is replaced before the upload starts, so it holds the new list
                // even if the transfer fails.
                currentBLEDevice.loadedAnimations = localAnimations
            } else {
                binary = SpecificProperties.outOfProdAnimationFile[productId]!!
                currentBLEDevice.loadedAnimations = SpecificProperties.outOfProdAnimation[productId]!!
            }
            val callStatus = getCallStatus()
            if (callStatus == CallStatus.INITIATED && binary != null) {
                DataUploadFeature(currentBLEDevice, binary, 256, listener).execute()
            } else {
                listener.onError(DataUploadError.TransferError)
            }
        }
        // Always INITIATED: connection and transfer failures are reported only through the
        // listener.
        return CallStatus.INITIATED
    }
}
