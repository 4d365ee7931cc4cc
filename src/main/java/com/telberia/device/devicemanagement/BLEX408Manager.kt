/*
 * Manages a left/right pair of X408 light-up devices over BLE, from pair discovery through
 * connection, animation control, data upload and shutdown. Scanning stores each found device under
 * its twin's serial number until the other half arrives, then reports a BLEX408Pair. connectPair
 * records the monitoring listener; the base class then calls onConnected, which starts one
 * X408Monitoring per side and sends a connect event once the pair is ready. Most commands check
 * that callStatus is INITIATED before sending and return that status. Animation state is shared
 * between the device, triggerIndex, loadedAnimations and the SharedPreferences store.
 */
package com.telberia.device.devicemanagement

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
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
import com.telberia.device.ble.scanner.listeners.X408PairScanProcessListener
import com.telberia.device.bluetooth.BluetoothController
import com.telberia.device.enums.CallStatus
import com.telberia.device.enums.DataUploadError
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.DeviceState
import com.telberia.device.enums.DeviceStatus
import com.telberia.device.enums.PairOrientation
import com.telberia.device.enums.PowerOffReason
import com.telberia.device.feature.update.DataUploadFeature
import com.telberia.device.feature.update.DualUploadTracker
import com.telberia.device.feature.update.SmartphoneWalkingInfoCommand
import com.telberia.device.features.process.errors.DeviceConnectionError
import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.features.process.listener.ActionListenerAdapter
import com.telberia.device.features.process.listener.PingDeviceListener
import com.telberia.device.features.process.monitoring.VuittonMonitoringListener
import com.telberia.device.features.process.monitoring.X408Monitoring
import com.telberia.device.features.process.monitoring.X408MonitoringListener
import com.telberia.device.messages.DeviceMessageFactory
import com.telberia.device.messages.MessageType
import com.telberia.device.messages.PowerOffReasonCode
import com.telberia.device.messages.SpecificMessageBuilder
import com.telberia.device.model.WalkingModeConfig
import com.telberia.device.model.device.DeviceId
import com.telberia.device.model.device.DeviceMessage
import com.telberia.device.model.device.OrientedDeviceConnectionProcessListener
import com.telberia.device.model.listeners.DeviceScanProcessListener
import com.telberia.device.model.listeners.UpdateDeviceListener
import com.telberia.device.util.ByteUtils
import com.telberia.device.firmware.AssetFirmwareProvider
import com.telberia.device.firmware.FirmwareProvider
import com.telberia.device.util.ntp.InternetTimeReader
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.CRC32

/**
 * Works on LightUpDevice pairs through PairDeviceManager. Ping and twin calls set isModePing so
 * that onConnected skips monitoring and the connect event while those short connections run.
 */
@Keep
class BLEX408Manager(
    context: Context,
    permissionsManager: BluetoothController,
    internetTimeReader: InternetTimeReader
) : PairDeviceManager<LightUpDevice, VuittonMonitoringListener>(
    context,
    permissionsManager,
    internetTimeReader
) {

    private val TAG: String = BLEX408Manager::class.java.simpleName

    /**
     * Set by startPairScanProcess and read on every found device, so a pair scan must start before
     * devices are reported here.
     */
    private var pairListener: X408PairScanProcessListener? = null
    /**
     * Read only when an X408Monitoring is built, so a change affects only monitors created by
     * later connections.
     */
    private var useTestFolder: Boolean = false
    internal val studioClient = VuittonStudioClient(context, "lv")

    init {
        // The same provider is used for every device, because getFirmwareManager ignores its id.
        firmwareManager = AssetFirmwareProvider(context, "_x408")
    }


    /**
     * Filled by startMonitoring according to isLeft; each first connection replaces the monitor
     * for its side.
     */
    private var firstMonitoring: X408Monitoring? = null
    private var secondMonitoring: X408Monitoring? = null

    fun startPairScanProcess(listener: X408PairScanProcessListener): CallStatus {
        // Ends any running connection process before a new scan reuses the shared state.
        stopDeviceConnectionProcess()
        this.pairListener = listener
        return startScanProcess(object : DeviceScanProcessListener<LightUpDevice> {
            override fun onDeviceFound(device: LightUpDevice) {
                // A device waits under its twin's serial number until the twin is found
                val existingDevice = pairDevices[device.serialNumber]
                // Example: left device L (serial a, twin b) arrives first and is stored under b;
                // right device R (serial b) arrives, finds L under b, and the pair is built with L
                // first because R is not left.
                if (null != existingDevice) {
                    val result: BLEX408Pair =
                        if (device.isLeft) BLEX408Pair(device, existingDevice) else BLEX408Pair(
                            existingDevice,
                            device
                        )
                    pairListener!!.onDeviceFound(result)
                } else {
                    // The cast assumes every scanned device is a BLEX408, which createBLEDevice
                    // returns.
                    pairDevices[(device as BLEX408).twinSerialNumber] = device
                }
            }

            override fun onScanEnd(foundAtLeastOneDevice: Boolean) {
                listener.onScanEnd(foundAtLeastOneDevice)
            }
        })
    }

    override fun defineScanFilterPattern() {
        patternId = SpecificProperties.PRODUCT_ID_X408
    }

    override fun getFirmwareManager(id: DeviceId?): FirmwareProvider {
        return this.firmwareManager
    }


    /**
     * Casts deviceMonitoringListener to X408MonitoringListener, so connectPair must have been
     * called with one first.
     */
    private fun startMonitoring(device: LightUpDevice) {
        val monitoring =
            X408Monitoring(
                device,
                useTestFolder,
                this,
                deviceMonitoringListener as X408MonitoringListener
            )
        if (device.isLeft) {
            firstMonitoring = monitoring
        } else {
            secondMonitoring = monitoring
        }
        monitoring.execute()
    }

    /**
     * Stops the scan timer before cancelling discovery, so the timeout does not fire after the
     * scan has ended.
     */
    fun stopScan() {
        killScanTimeout()
        cancelDiscovery()
    }

    /**
     * Keyed by twin serial number. Entries stay after a pair has been matched.
     */
    private var pairDevices = HashMap<String, BLEX408>()

    fun connectPair(
        devices: List<LightUpDevice>,
        deviceConnectionProcessListener: OrientedDeviceConnectionProcessListener<LightUpDevice>,
        monitoringListener: X408MonitoringListener
    ): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG connectPair")
        // Stored before super.connectPair so the listener is in place when the connection
        // callbacks start monitoring.
        deviceMonitoringListener = monitoringListener
        return super.connectPair(devices, deviceConnectionProcessListener)
    }

    override fun onConnected(device: BLEDevice, deviceId: DeviceId, reconnection: Boolean) {
        Bugsnag.leaveBreadcrumb("$TAG onConnected")
        var reconnecting: Boolean = reconnection
        // In ping mode or on reconnection no new monitor is created.
        if (!reconnecting && !isModePing) {
            Bugsnag.leaveBreadcrumb("$TAG isConnected not reconnecting and not ping")
            startMonitoring(device as LightUpDevice)
            if (isReady()) {
                cancelDiscovery()
                // Both getDeviceId calls are asserted non-null, and getDeviceId returns non-null
                // only while callStatus is INITIATED.
                val devicesInfo = "{ \"type\": \"x408\", " +
                        "\"devicesId\": [\"${getDeviceId(PairOrientation.LEFT)!!.serialNumber}\", " +
                        "\"${getDeviceId(PairOrientation.RIGHT)!!.serialNumber}\"] }"
                LifecycleEventSender.sendSmartphoneEvent(
                    ConnectionEvent.CONNECT,
                    devicesInfo
                )
            }
        }
        // After a reconnection, replays the animation that was playing, using the kept
        // triggerIndex without changing it.
        if (reconnection && softCallStatus == CallStatus.INITIATED && triggerIndex != -1) {
            startAnimation(triggerIndex)
        }
    }

    override fun onExpectedlyDisconnect(bleDevice: BLEDevice) {
        // Removes the device by MAC; DISCONNECT is sent only when the last connected device has
        // gone.
        connectedDevices.remove(bleDevice.getMac())
        if (connectedDevices.isEmpty()) {
            sendSmartphoneLifecycleEvent(ConnectionEvent.DISCONNECT)
        }
    }

    override fun onLostDevice(device: BLEDevice) {
        // Unlike the expected case, nothing is removed here; LOST is sent only if no devices
        // remain connected.
        if (connectedDevices.isEmpty()) {
            sendSmartphoneLifecycleEvent(ConnectionEvent.LOST)
        }
    }

    override fun canCreateBLEDevice(
        deviceId: DeviceId,
        name: String?,
        mac: String?,
        scanRecord: ByteArray?
    ): Boolean {
        // Only the product id decides; name, MAC and scan record are ignored. A null productId
        // throws.
        return deviceId.productId!!.contentEquals(SpecificProperties.PRODUCT_ID_X408)
    }

    override fun createBLEDevice(
        deviceId: DeviceId,
        name: String,
        mac: String,
        scanRecord: ByteArray
    ): BLEX408 {
        Bugsnag.leaveBreadcrumb("$TAG createBLEDevice $deviceId name $name")
        // Bytes 35 to 42 of the scan record, eight bytes in all, become the hex twin serial number
        // used for pair matching, so the record must be at least 43 bytes long.
        val twinSNString = ByteUtils.toHexString(scanRecord.copyOfRange(35, 43))
        return BLEX408(
            deviceId,
            "X408_${deviceId.serialNumber!!.substring(0, 4)}",
            mac,
            twinSNString,
            this
        )
    }

    fun disconnectDevices() {
        clearConnections()
    }

    private fun sendSmartphoneLifecycleEvent(connectionEvent: ConnectionEvent) {
        LifecycleEventSender.sendSmartphoneEvent(
            connectionEvent,
            "{ \"type\": \"x408\" }"
        )
    }

    /**
     * In-memory animation list; it is replaced by localAnimations, updateAnimations and
     * CloudUploadListener, and searched by trigger index and by id.
     */
    internal var loadedAnimations: ArrayList<CreatorProject> = ArrayList()
    /**
     * -1 means nothing is playing. Only this class and setCurrentlyPlaying change it.
     */
    internal var triggerIndex = -1
        private set
    /**
     * Keys are productId plus a suffix: animation JSON from the cloud, the last uploaded JSON, its
     * binary as hex, and its checksum.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("LUCIE_PREFS_X408", Context.MODE_PRIVATE)
    internal val productId = "0408"

    fun getMode(): DeviceMode {
        Bugsnag.leaveBreadcrumb("$TAG getMode")
        // Both branches give deviceMode, so the result is the same whatever callStatus is.
        var mode = deviceMode
        if (CallStatus.INITIATED == callStatus) {
            mode = deviceMode
        }
        return mode
    }

    fun isInBootloader(orientation: PairOrientation): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG isInBootLoader")
        // Requires a device for that side, or the assertion throws.
        return getDevice(orientation)!!.getBleDeviceState()
            .state === DeviceState.IN_BOOTLOADER
    }

    fun getCurrentlyPlaying(): CreatorProject? {
        // Linear search for the project whose triggerIndex matches; returns null if none is
        // playing or none matches.
        if (-1 != triggerIndex) {
            for (cp in loadedAnimations) {
                if (cp.triggerIndex == triggerIndex) {
                    return cp
                }
            }
        }
        return null
    }

    fun getDeviceId(orientation: PairOrientation): DeviceId? {
        return if (CallStatus.INITIATED == callStatus) {
            getDevice(orientation)!!.deviceId
        } else null
    }

    /**
     * OFF when no call is active; otherwise STANDBY or ON depending on whether a trigger index is
     * set.
     */
    fun getDeviceStatus(): DeviceStatus {
        Bugsnag.leaveBreadcrumb("$TAG getDeviceStatus")
        if (CallStatus.INITIATED != callStatus) {
            return DeviceStatus.OFF
        }
        return if (triggerIndex == -1) {
            DeviceStatus.STANDBY
        } else DeviceStatus.ON
    }

    fun setMode(mode: DeviceMode): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG setMode")
        if (CallStatus.INITIATED == callStatus) {
            // The mode is set before the device answers and restored to the previous value if the
            // device reports an error.
            val previousDeviceMode = this.deviceMode
            this.deviceMode = mode
            launchFeature(
                DeviceMessageFactory.buildSetMode(mode.getDeviceMode()),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                object : ActionListener {
                    override fun onDeviceError(error: DeviceError) {
                        deviceMode = previousDeviceMode
                    }

                    override fun onDone() {
                        deviceMonitoringListener!!.onDeviceStatusChanged()
                    }
                })
            // True means the command was sent, not that the device accepted it.
            return true
        }
        return false
    }

    fun openDevices(listener: OpenDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG openDevice")
        val status = callStatus
        if (status === CallStatus.INITIATED) {
            launchFeature(
                DeviceMessageFactory.buildOpenForPairing(),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                object : ActionListener {
                    override fun onDeviceError(error: DeviceError) {
                        listener.onDeviceError(error as DeviceError)
                    }

                    override fun onDone() {
                        val listener: ActionListener = OpenDeviceStopListener(this@BLEX408Manager, listener)
                        // After the open command is acknowledged, playback is stopped;
                        // OpenDeviceStopListener then ends the connection process and delivers
                        // onDone later.
                        stopAnimation(listener)
                    }
                }
            )
        }
        return status
    }

    fun ping(device: BLEX408, listener: PingDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG ping")
        val status = super.pingDevice(device, listener)
        return status
    }

    fun pingPair(pair: BLEX408Pair, listener: PingDeviceListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG ping pair")
        // Merges the two per-device results into one call to the caller's listener. The wrapper's
        // onDone also clears ping mode, and the reporter always ends with onDone, even after an
        // error.
        val reporter = PingResultReporter(object : PingDeviceListener {
            override fun onDeviceError(error: DeviceConnectionError) {
                listener.onDeviceError(error)
            }

            override fun onDone() {
                isModePing = false
                listener.onDone()
            }
        })
        // Set before connecting so that onConnected does not start monitoring or send the connect
        // event.
        isModePing = true
        val status = connectPair(
            listOf(pair.leftDevice!!, pair.rightDevice!!),
            object : OrientedDeviceConnectionProcessListener<LightUpDevice> {
                override fun onConnecting(orientation: PairOrientation?) {}
                override fun onConnected(
                    orientation: PairOrientation,
                    device: LightUpDevice,
                    reconnection: Boolean
                ) {
                    // Pings both sides only once the pair counts as connected; a device that needs
                    // an update is pinged as well.
                    if (isConnected()) {
                        launchPingFeature(pair.leftDevice, reporter)
                        launchPingFeature(pair.rightDevice, reporter)
                    }
                }

                override fun onRequiresUpdate(
                    orientation: PairOrientation,
                    device: LightUpDevice,
                    reconnection: Boolean
                ) {
                    if (isConnected()) {
                        launchPingFeature(pair.leftDevice, reporter)
                        launchPingFeature(pair.rightDevice, reporter)
                    }
                }

                override fun onReconnecting(orientation: PairOrientation?) {}
                // Losing the connection or finding no device ends ping mode and reports the error
                // straight away, without the reporter.
                override fun onLost(orientation: PairOrientation?) {
                    isModePing = false
                    listener.onDeviceError(DeviceConnectionError.CONNECTION_LOST)
                }

                override fun onDeviceShutDown(
                    orientation: PairOrientation?,
                    reason: PowerOffReason?
                ) {
                }

                override fun onError(s: String?) {}
                override fun onNoDeviceFound() {
                    isModePing = false
                    listener.onDeviceError(DeviceConnectionError.DEVICE_NOT_FOUND)
                }
            }
        )
        return status
    }
    internal val localAnimations: List<CreatorProject>
        get() {
            // Loads once, while the cached list is empty: the last uploaded JSON, or the built-in
            // list for this product when none is stored. Outside an active call a new empty list
            // is returned and the cache is left as it is.
            if (CallStatus.INITIATED == callStatus) {
                if (loadedAnimations.isEmpty()) {
                    val localAnimJson =
                        prefs.getString(productId + SpecificProperties.LOCAL_STORAGE_KEY_SUFFIX, "")
                    if (localAnimJson != "") {
                        loadedAnimations =
                            CreatorProjectUtil.fromJsonToArrayList(localAnimJson)
                    } else {
                        loadedAnimations = SpecificProperties.outOfProdAnimation[productId]!!
                    }
                }
                return loadedAnimations
            }
            return ArrayList()
        }

    internal fun setTriggerMax() {
        // Example: with 3 loaded animations, trigMax is 4 + 3 + 1 = 8. It must run after
        // loadedAnimations is updated.
        var trigMax = 4 + loadedAnimations.size + 1
        val setTrigMax: ByteArray = ByteArray(MessageType.SMARTPHONE_TO_DEVICE_SET_MAX_TRIG.getSize())
        setTrigMax[0] = MessageType.SMARTPHONE_TO_DEVICE_SET_MAX_TRIG.getMessageId()
        // Only index 3 of ByteUtils.intToBytes(trigMax) goes into the one-byte field.
        setTrigMax[1] = ByteUtils.intToBytes(trigMax)[3]
        val smartphoneTrigger: DeviceMessage = DeviceMessage(setTrigMax)
        // The device's answer is ignored.
        launchFeature(
            smartphoneTrigger, MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
            NoOpErrorListener()
        )
    }

    fun updateAnimations(fetchFromCloud: Boolean, listener: DataUploadListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG updateAnimations from cloud $fetchFromCloud")
        val status = callStatus
        if (status === CallStatus.INITIATED) {
            // Clears triggerIndex and stops playback before the animation data changes.
            stopAnimation(ErrorCheckingListener())
            if (fetchFromCloud) {
                // The cloud path builds the upload file from the stored cloud JSON;
                // CloudUploadListener stores the list and binary only after both devices have
                // received it.
                val local = prefs.getString(productId + SpecificProperties.CLOUD_STORAGE_KEY_SUFFIX, "")!!
                val cloudAnimations: ArrayList<CreatorProject> = CreatorProjectUtil.fromJsonToArrayList(local)
                studioClient.buildFileToUpload(
                    cloudAnimations,
                    productId,
                    object : UploadCallback {
                        override fun onSuccess(file: ByteArray) {
                            val cloudUploadListener =
                                CloudUploadListener(this@BLEX408Manager, cloudAnimations, listener, file)
                            uploadToDevice(file, cloudUploadListener)
                        }

                        override fun onError(error: DataUploadError) {
                            listener.onError(error)
                        }
                    })
            } else {
                var uploadBinary: ByteArray?
                val local = prefs.getString(productId + SpecificProperties.LOCAL_STORAGE_KEY_SUFFIX, "")!!
                val localAnimations: ArrayList<CreatorProject> = CreatorProjectUtil.fromJsonToArrayList(local)
                val localBin =
                    prefs.getString(productId + SpecificProperties.LOCAL_BINARY_STORAGE_KEY_SUFFIX, null)
                // Without a stored binary, the built-in file and its matching list are used
                // together, so the loaded list always fits the binary being sent.
                if (null != localBin) {
                    uploadBinary = ByteUtils.hexToBytes(localBin)
                    // loadedAnimations is replaced before the upload finishes, and stays replaced
                    // if the upload then fails.
                    loadedAnimations = localAnimations
                } else {
                    uploadBinary = SpecificProperties.outOfProdAnimationFile[productId]!!
                    loadedAnimations = SpecificProperties.outOfProdAnimation[productId]!!
                }
                uploadToDevice(uploadBinary, listener)
            }
        }
        return status
    }

    fun enableAdminMode(adminKey: String): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG enableAdminMode")
        // Only an exact match with the fixed key turns admin mode on; any other value leaves the
        // flag as it is and returns false.
        if ("ADMIN_KEY_PLACEHOLDER" == adminKey) {
            isAdminMode = true
            return true
        }
        return false
    }

    fun generateCheckSum(): Int {
        // CRC32 of the built-in animation file. CRC32.value is a Long in 0..2^32-1 and toInt wraps
        // the upper half, so 0xFFFFFFFF becomes -1, the same conversion CloudUploadListener uses
        // when it stores its checksum.
        val animationFile = SpecificProperties.outOfProdAnimationFile[productId]
        val crc32 = CRC32()
        crc32.update(animationFile!!, 0, animationFile.size)
        return crc32.value.toInt()
    }

    fun disableAdminMode(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG disableAdminMode")
        isAdminMode = false
        return true
    }

    fun isAdminModeEnable(): Boolean {
        Bugsnag.leaveBreadcrumb("$TAG isAdminModeEnable")
        return isAdminMode
    }

    private fun uploadToDevice(bytes: ByteArray?, listener: DataUploadListener) {
        // Both sides get the same bytes through one DualUploadTracker, and the caller's listener
        // goes to each feature and to the tracker. A null binary or an inactive call reports
        // TransferError at once.
        if (CallStatus.INITIATED == callStatus && null != bytes) {
            val uploadFirst =
                DataUploadFeature(getDevice(PairOrientation.LEFT)!!, bytes, 256, listener)
            val uploadSecond =
                DataUploadFeature(getDevice(PairOrientation.RIGHT)!!, bytes, 256, listener)
            DualUploadTracker(uploadFirst, uploadSecond, listener)
        } else {
            listener.onError(DataUploadError.TransferError)
        }
    }

    fun setTestFolder(useTestFolder: Boolean) {
        this.useTestFolder = useTestFolder
    }

    /**
     * Does not update triggerIndex; onConnected uses it to replay the index it already holds, and
     * its result is ignored.
     */
    fun startAnimation(triggerId: Int): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG startAnimation $triggerId")
        val status = callStatus
        if (status == CallStatus.INITIATED) {
            launchFeature(
                DeviceMessageFactory.buildTriggerAnimation(triggerId, true),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                IgnoringActionListener()
            )
        }
        return status
    }

    fun startAnimation(animationId: String, listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG startAnimation $animationId")
        var creatorProject: CreatorProject? = null
        // The loop does not stop at a match, so if ids repeat the last match is used.
        for (anim in loadedAnimations) {
            if (animationId == anim.id) {
                creatorProject = anim
            }
        }
        return if (null != creatorProject) {
            val newIndex = creatorProject.triggerIndex
            val status = callStatus
            if (status == CallStatus.INITIATED) {
                // triggerIndex is set before the device acknowledges and is not restored if the
                // command fails.
                triggerIndex = newIndex
                launchFeature(
                    DeviceMessageFactory.buildTriggerAnimation(newIndex, true),
                    MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                    listener
                )
            }
            status
        } else {
            // An unknown id calls the listener at once and returns ERROR without sending anything.
            listener.onDeviceError(DeviceError.DEVICE_REQUIRES_UPDATE)
            CallStatus.ERROR
        }
    }

    fun stopAnimation(listener: ActionListener): CallStatus {
        Bugsnag.leaveBreadcrumb("$TAG stopAnimation")
        if (callStatus === CallStatus.INITIATED) {
            // The index is cleared before the stop command is sent, whatever the device answers.
            triggerIndex = -1
            launchFeature(
                DeviceMessageFactory.buildTriggerAnimation(0, false),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                listener
            )
        }
        return callStatus
    }


    fun setPowerModeOff(listener: ActionListener): CallStatus {
        val status = callStatus
        if (status === CallStatus.INITIATED) {
            launchFeature(
                DeviceMessageFactory.buildGoToOff(),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                listener
            )
        }
        return status
    }

    override fun onDeviceInitiatedShutdown(
        device: LightUpDevice?,
        powerOffReason: PowerOffReasonCode?
    ): Boolean {
        // The base class decides the return value; this override only adds a power-off command for
        // three reasons.
        val shouldSendPowerOff =
            super.onDeviceInitiatedShutdown(device, powerOffReason)
        var path = false
        when (powerOffReason) {
            // Low battery, button action and critical heat send go-to-off; other reasons, and
            // null, only pass on the base result.
            PowerOffReasonCode.BATTERY_LOW, PowerOffReasonCode.BUTTON_ACTION, PowerOffReasonCode.CRITICAL_HEAT -> path =
                true
            else -> {}
        }
        if (path) {
            launchFeature(
                DeviceMessageFactory.buildGoToOff(),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                ActionListenerAdapter()
            )
        }
        return shouldSendPowerOff
    }


    fun setWalkingInfo(intensity: Int, orientation: PairOrientation): CallStatus {
        return launchWalkingInfoFeature(intensity, orientation)
    }

    private fun launchWalkingInfoFeature(
        intensity: Int,
        orientation: PairOrientation
    ): CallStatus {
        val status = callStatus
        if (status === CallStatus.INITIATED) {
            // Walking info is sent to the device on the other side
            val command = SmartphoneWalkingInfoCommand(
                getDevice(if (orientation === PairOrientation.LEFT) PairOrientation.RIGHT else PairOrientation.LEFT)!!,
                intensity
            )
            command.execute()
        }
        return status
    }

    fun setWalkingModeConfig(
        config: WalkingModeConfig,
        listener: ActionListener
    ): CallStatus {
        val status = callStatus
        if (status === CallStatus.INITIATED) {
            launchFeature(
                SpecificMessageBuilder.buildWalkingModeConfig(config),
                MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
                listener
            )
        }
        return status
    }

    /**
     * Starts UNKNOWN and is changed by setMode; getMode returns it.
     */
    private var deviceMode = DeviceMode.UNKNOWN

    fun updateDevices(updateDeviceListener: UpdateDeviceListener?): CallStatus {
        // Passes this class's two fixed upload values to the base update.
        return super.updateDevices(updateDeviceListener, 256, 10000)
    }

    fun twin(devices: List<LightUpDevice>, listener: ActionListener): CallStatus {
        isModePing = true
        // Orders the list left first from the isLeft flag of devices[0]; at least two devices are
        // needed, and a pair with no left device, or two, is ordered as given.
        return connectPair(
            listOf<LightUpDevice>(
                if (devices[0].isLeft) devices[0] else devices[1],
                if (devices[0].isLeft) devices[1] else devices[0]
            ),
            object : OrientedDeviceConnectionProcessListener<LightUpDevice> {
                override fun onConnecting(orientation: PairOrientation?) {}
                override fun onConnected(
                    orientation: PairOrientation,
                    device: LightUpDevice,
                    reconnection: Boolean
                ) {
                    // Configuration is sent only once the pair counts as connected, including when
                    // an update is required.
                    if (isConnected()) {
                        launchConfig(listener)
                    }
                }

                override fun onRequiresUpdate(
                    orientation: PairOrientation,
                    device: LightUpDevice,
                    reconnection: Boolean
                ) {
                    if (isConnected()) {
                        launchConfig(listener)
                    }
                }

                override fun onReconnecting(orientation: PairOrientation?) {}
                override fun onLost(orientation: PairOrientation?) {
                    // Connection loss or no device found ends ping mode and reports an error; the
                    // pair is not configured.
                    isModePing = false
                    listener.onDeviceError(DeviceError.CONNECTION_LOST)
                }

                override fun onDeviceShutDown(
                    orientation: PairOrientation?,
                    reason: PowerOffReason?
                ) {
                }

                override fun onError(s: String?) {}
                override fun onNoDeviceFound() {
                    isModePing = false
                    listener.onDeviceError(DeviceError.UNREACHABLE)
                }
            }
        )
    }


    private fun launchConfig(listener: ActionListener) {
        // Both serial numbers are hex-decoded, and eight bytes of each are copied after the
        // message id, so each must decode to at least eight bytes and the message size must be at
        // least nine.
        val rightSN: ByteArray = ByteUtils.hexToBytes(getDevice(PairOrientation.RIGHT)!!.deviceId.serialNumber)
        val leftSN: ByteArray = ByteUtils.hexToBytes(getDevice(PairOrientation.LEFT)!!.deviceId.serialNumber)
        val rightSetConfig: ByteArray = ByteArray(MessageType.SMARTPHONE_TO_DEVICE_SET_CONFIG_X408.getSize())
        rightSetConfig[0] = MessageType.SMARTPHONE_TO_DEVICE_SET_CONFIG_X408.getMessageId()
        System.arraycopy(rightSN, 0, rightSetConfig, 1, 8)
        val leftSetConfig: ByteArray = ByteArray(MessageType.SMARTPHONE_TO_DEVICE_SET_CONFIG_X408.getSize())
        leftSetConfig[0] = MessageType.SMARTPHONE_TO_DEVICE_SET_CONFIG_X408.getMessageId()
        System.arraycopy(leftSN, 0, leftSetConfig, 1, 8)
        // The two messages go out in one feature; the base launchFeature decides which device gets
        // which.
        launchFeature(
            DeviceMessage(rightSetConfig),
            DeviceMessage(leftSetConfig),
            MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK,
            object : ActionListener {
                // Both outcomes end ping mode, stop scanning and drop the connections before the
                // caller is told, so twinning always ends disconnected.
                override fun onDeviceError(error: DeviceError) {
                    isModePing = false
                    stopScan()
                    disconnectDevices()
                    listener.onDeviceError(error as DeviceError)
                }

                override fun onDone() {
                    isModePing = false
                    stopScan()
                    disconnectDevices()
                    listener.onDone()
                }
            }
        )
    }

    /**
     * Lets code outside this class set the playing trigger without sending any command.
     */
    internal fun setCurrentlyPlaying(triggerId: Int) {
        this.triggerIndex = triggerId
    }

    // Reports to the listener once both devices of the pair have answered
    class PingResultReporter(private val listener: PingDeviceListener) : PingDeviceListener {

        /**
         * getAndSet returns the old value, so the first answer only sets the flag and the second
         * runs finish. Each answer must arrive exactly once for the result to be reported.
         */
        private val reported = AtomicBoolean(false)
        private var error: DeviceConnectionError? = null
        override fun onDeviceError(error: DeviceConnectionError) {
            // If both devices fail, the later error overwrites the earlier one and only that one
            // is passed on.
            this.error = error
            if (reported.getAndSet(true)) {
                finish()
            }
        }

        override fun onDone() {
            if (reported.getAndSet(true)) {
                finish()
            }
        }

        /**
         * On failure, onDeviceError is called first and onDone always follows.
         */
        fun finish() {
            val error = error
            if (null != error) {
                listener.onDeviceError(error)
            }
            listener.onDone()
        }
    }


}
