/*
 * Manages a left/right pair of BLE devices on top of BleDeviceManager: it scans, filters
 * discovered devices against an id list, auto-connects up to two of them, and then sends features,
 * events and firmware updates to one or both sides. Each side is found by walking connectedDevices
 * for the matching PairOrientation, so most pair-level queries combine two per-orientation
 * lookups. startDeviceConnectionProcess sets the filter, listeners and autoConnect flag before the
 * scan starts, onDiscoveredDevice and onDiscoveryEnd read them as results arrive, and reset clears
 * them again. Firmware callbacks reach the caller through UpdateListenerAdapter.
 */
package com.telberia.device.devicemanagement

import android.content.Context
import com.bugsnag.android.Bugsnag
import com.telberia.cloud.model.DataEvent
import com.telberia.cloud.model.LifecycleEvent
import com.telberia.cloud.webAPIWrapper.LifecycleEventSender
import com.telberia.device.bluetooth.BluetoothController
import com.telberia.device.feature.update.ParallelAction
import com.telberia.device.b.c.ackwait.ConnectionWaiter
import com.telberia.device.b.c.firmware.FirmwareUpdateHandler
import com.telberia.device.b.c.firmware.FirmwareUpdateCoordinator
import com.telberia.device.enums.CallStatus
import com.telberia.device.enums.PairOrientation
import com.telberia.device.enums.UpdateError
import com.telberia.device.features.process.dataupload.FirmwareUpdateError
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.features.process.monitoring.DeviceMonitoringListener
import com.telberia.device.messages.MessageType
import com.telberia.device.model.device.DeviceMessage
import com.telberia.device.model.device.DeviceId
import com.telberia.device.model.device.OrientedDeviceConnectionProcessListener
import com.telberia.device.model.listeners.DeviceConnectionProcessListener
import com.telberia.device.model.listeners.DeviceScanProcessListener
import com.telberia.device.model.listeners.UpdateDeviceListener
import com.telberia.device.firmware.FirmwareException
import com.telberia.device.util.ntp.InternetTimeReader
import java.util.Arrays

abstract class PairDeviceManager<D : OrientedBLEDevice, M : DeviceMonitoringListener> : BleDeviceManager<D>
{
    /**
     * Ids checked in onDiscoveredDevice: when exclude is true these ids are skipped, when false
     * only these ids pass.
     */
    private var deviceFilterAsList: MutableList<DeviceId> = ArrayList<DeviceId>()
    /**
     * When true, discovered devices are connected directly instead of being reported to the scan
     * listener.
     */
    private var autoConnect = false
    private var exclude = false

    @JvmField
    protected var deviceMonitoringListener: M? = null

    @JvmField
    protected var deviceConnectionProcessListener: OrientedDeviceConnectionProcessListener<D>? = null

    constructor(context: Context?, bluetoothController: BluetoothController?, internetTimeReader: InternetTimeReader?) : super(context, bluetoothController, internetTimeReader)
    {
        // A pool of two matches the two sides of the pair; attemptConnect separately refuses a
        // third connection.
        setConnectionPoolSize(2)
        Bugsnag.addOnError(DeviceErrorCallback())
    }

    fun isConnected(): Boolean
    {
        // True only if both sides are connected; each side is resolved by orientation through
        // getDevice.
        return isConnected(PairOrientation.LEFT) && isConnected(PairOrientation.RIGHT)
    }

    fun isReady(): Boolean
    {
        return isReady(PairOrientation.LEFT) && isReady(PairOrientation.RIGHT)
    }

    /*
     * Get if one of the devices is ready
     */
    val softCallStatus: CallStatus
        get()
        {
            // INITIATED as soon as at least one side is ready, which lets the single-message
            // launchFeature run on just one device.
            return if (isReady(getDevice(PairOrientation.LEFT)) || isReady(getDevice(PairOrientation.RIGHT))) CallStatus.INITIATED else CallStatus.NO_DEVICE_CONNECTED
        }
    val callStatus: CallStatus
        get()
        {
            // Stricter than softCallStatus: both sides must be ready.
            return if (isReady(getDevice(PairOrientation.LEFT)) && isReady(getDevice(PairOrientation.RIGHT))) CallStatus.INITIATED else CallStatus.NO_DEVICE_CONNECTED
        }

    fun launchFeature(feature: DeviceMessage?, message: MessageType?, listener: ActionListener?): CallStatus
    {
        val status = softCallStatus
        if (status == CallStatus.INITIATED)
        {
            // One ConnectionWaiter per ready device; with two they run together through
            // ParallelAction, with one it is executed on its own, and the same listener is used
            // either way.
            val actions = ArrayList<ConnectionWaiter>()
            for (device in connectedDevices.values)
            {
                if (isReady(device))
                {
                    actions.add(ConnectionWaiter(device, feature, message, listener))
                }
            }
            if (actions.size == 2)
            {
                ParallelAction(actions[0], actions[1], listener)
            } else if (actions.size == 1)
            {
                actions[0].execute()
            }
        }
        return status
    }

    fun launchFeature(leftFeature: DeviceMessage?, rightFeature: DeviceMessage?, message: MessageType?, listener: ActionListener?): CallStatus
    {
        // Unlike the overload above, this needs both sides and sends each its own message; if
        // either orientation has no connected device it returns NO_DEVICE_CONNECTED before
        // building any action.
        val left: D = getDevice(PairOrientation.LEFT) ?: return CallStatus.NO_DEVICE_CONNECTED
        val right: D = getDevice(PairOrientation.RIGHT) ?: return CallStatus.NO_DEVICE_CONNECTED
        val leftAction = ConnectionWaiter(left, leftFeature, message, false)
        val rightAction = ConnectionWaiter(right, rightFeature, message, false)
        ParallelAction(leftAction, rightAction, listener)
        return CallStatus.INITIATED
    }

    override fun reset()
    {
        clearConnections()
        deviceFilterAsList.clear()
        autoConnect = false
        // exclude true with an empty filter lets every discovered device through
        // onDiscoveredDevice.
        exclude = true
    }

    /**
     * Each connection gets a listener tagged with that device's orientation, wrapping the listener
     * stored by startDeviceConnectionProcess or connectPair.
     */
    override fun getDeviceConnectionProcessHandler(device: D): DeviceConnectionProcessListener<D>
    {
        return PairOrientedConnectionListener<D>(device.orientation, deviceConnectionProcessListener)
    }

    @Synchronized
    open fun stopDeviceConnectionProcess()
    {
        val currentScanner = scanner
        // The scanning flag is read under the scanner's own lock; the timeout and discovery are
        // cancelled only while a scan runs, but reset happens in every case.
        val scanning = synchronized(currentScanner) { currentScanner.scanning }
        if (scanning)
        {
            killScanTimeout()
            cancelDiscovery()
        }
        reset()
    }

    fun isConnected(orientation: PairOrientation?): Boolean
    {
        return isConnected(getDevice(orientation))
    }

    fun isReady(orientation: PairOrientation): Boolean
    {
        return isReady(getDevice(orientation))
    }

    fun sendDataEvent(event: DataEvent, blob: String)
    {
        val left: D? = getDevice(PairOrientation.LEFT)
        val right: D? = getDevice(PairOrientation.RIGHT)
        if (left != null)
        {
            // Each connected side gets its own event keyed by its serial number; an absent side is
            // skipped.
            LifecycleEventSender.sendDataEvent(left.deviceId.serialNumber, event, blob)
        }
        if (right != null)
        {
            LifecycleEventSender.sendDataEvent(right.deviceId.serialNumber, event, blob)
        }
    }

    fun sendLifecycleEvent(event: LifecycleEvent, blob: String?)
    {
        val left: D? = getDevice(PairOrientation.LEFT)
        val right: D? = getDevice(PairOrientation.RIGHT)
        if (left != null)
        {
            LifecycleEventSender.sendLifecycleEvent(left.deviceId.serialNumber, event, blob)
        }
        if (right != null)
        {
            LifecycleEventSender.sendLifecycleEvent(right.deviceId.serialNumber, event, blob)
        }
    }

    @Synchronized
    fun startDeviceConnectionProcess(deviceMonitoringListener: M, deviceConnectionProcessListener: OrientedDeviceConnectionProcessListener<D>): CallStatus
    {
        // Empty id list plus exclude true means no discovered device is filtered out.
        return startDeviceConnectionProcess(arrayOf<DeviceId>(), true, deviceMonitoringListener, deviceConnectionProcessListener)
    }

    /*
     * Clears the known devices and starts a scan; devices passing the filter
     * are connected automatically
     */
    @Synchronized
    fun startDeviceConnectionProcess(ids: Array<DeviceId>, exclude: Boolean, deviceMonitoringListener: M, deviceConnectionProcessListener: OrientedDeviceConnectionProcessListener<D>): CallStatus
    {
        // Copied into a new mutable list, so a later reset can clear it without touching the
        // caller's array.
        deviceFilterAsList = ArrayList<DeviceId>(Arrays.asList(*ids))
        this.exclude = exclude
        this.deviceMonitoringListener = deviceMonitoringListener
        this.deviceConnectionProcessListener = deviceConnectionProcessListener
        autoConnect = true
        // knownBLEDevices is rebuilt to hold only the devices already connected before the new
        // scan begins.
        knownBLEDevices.clear()
        knownBLEDevices.putAll(connectedDevices)
        return startScanProcess()
    }

    fun startDeviceScanProcess(deviceConnectionProcessListener: DeviceScanProcessListener<D>?): CallStatus
    {
        // Stopping first runs reset, which clears autoConnect and the filter, so every discovery
        // goes to the scan listener.
        stopDeviceConnectionProcess()
        return startScanProcess(deviceConnectionProcessListener)
    }

    public override fun onDiscoveredDevice(device: D)
    {
        // Example: with ids [A] and exclude false, device B returns here at the second check and A
        // goes on; with exclude true, A returns at the first check and B goes on.
        if (exclude && deviceFilterAsList.contains(device.deviceId))
        {
            return
        }
        if (!exclude && !deviceFilterAsList.contains(device.deviceId))
        {
            return
        }
        if (autoConnect)
        {
            // Once two devices are connected, further discoveries are ignored.
            if (connectedDevices.size == 2)
            {
                return
            }
            attemptConnect(device)
        } else if (deviceScanProcessListener != null)
        {
            deviceScanProcessListener!!.onDeviceFound(device)
        }
    }

    override fun onDiscoveryEnd(timeout: Boolean)
    {
        if (autoConnect)
        {
            if (connectedDevices.size != 2)
            {
                // onNoDeviceFound fires only when fewer than two devices are connected and the
                // scan ended without a timeout; a timed-out scan reports nothing here.
                if (!timeout)
                {
                    deviceConnectionProcessListener!!.onNoDeviceFound()
                }
            }
        } else if (deviceScanProcessListener != null)
        {
            deviceScanProcessListener!!.onScanEnd(timeout)
        }
    }

    fun attemptConnect(device: OrientedBLEDevice): CallStatus
    {
        // Holding the manager lock keeps the size check and bindAndConnect together, so another
        // caller cannot connect between them.
        synchronized(this)
        {
            if (connectedDevices.size == 2)
            {
                return CallStatus.ERROR
            }
            bindAndConnect(device, this)
            return CallStatus.INITIATED
        }
    }

    @Synchronized
    override fun connectDevice(device: D)
    {
        // Routed through attemptConnect so the two-connection limit applies here too.
        attemptConnect(device)
    }

    @Synchronized
    fun connectPair(devices: List<D>, listener: OrientedDeviceConnectionProcessListener<D>): CallStatus
    {
        // Only the first two entries are used; fewer than two returns ERROR without calling the
        // listener.
        if (devices.size < 2)
        {
            return CallStatus.ERROR
        }
        if (devices.get(0).orientation == devices.get(1).orientation)
        {
            listener.onError("Cannot connect to two devices with same orientation")
            return CallStatus.ERROR
        }
        deviceConnectionProcessListener = listener
        val status1: CallStatus = attemptConnect(devices.get(0))
        val status2: CallStatus = attemptConnect(devices.get(1))
        // Both INITIATED gives INITIATED; otherwise the failing status is returned, e.g. INITIATED
        // then ERROR yields ERROR even though the first connect was already started.
        return if (status1 === CallStatus.INITIATED && status2 === CallStatus.INITIATED)
        {
            // return initiated only if both initiated
            CallStatus.INITIATED
        } else // return possible partial success
            if (status1 === CallStatus.INITIATED)
            {
                status2
            } else
            {
                status1
            }
    }

    fun getDevice(orientation: PairOrientation?): D?
    {
        // Returns the first connected device whose orientation is the same enum instance, or null
        // when no device matches.
        for (device in connectedDevices.values)
        {
            if (device.orientation === orientation)
            {
                return device
            }
        }
        return null
    }

    /**
     * These per-orientation getters resolve the device with getDevice and delegate to the
     * device-based overloads.
     */
    fun getSerialNumber(orientation: PairOrientation?): String?
    {
        return getSerialNumber(getDevice(orientation))
    }

    fun getBoardVersion(orientation: PairOrientation?): String
    {
        return getBoardVersion(getDevice(orientation))
    }

    fun getFirmwareVersion(orientation: PairOrientation?): String
    {
        return getFirmwareVersion(getDevice(orientation))
    }

    fun updateDevice(orientation: PairOrientation, listener: UpdateDeviceListener?, masterIndex: Int, maxTransmitBytes: Int): CallStatus
    {
        return updateDevice(getDevice(orientation), listener, masterIndex, maxTransmitBytes)
    }

    fun updateDevice(device: OrientedBLEDevice?, listener: UpdateDeviceListener?, masterIndex: Int, maxTransmitBytes: Int): CallStatus
    {
        // Only a connected device gets an updater; when the device is not connected the method
        // goes straight to returning INITIATED.
        if (isConnected(device as D?))
        {
            // A device that is already updating returns PROCESS_ALREADY_RUNNING and no second
            // updater is created.
            if (device!!.isUpdating())
            {
                return CallStatus.PROCESS_ALREADY_RUNNING
            }
            try
            {
                val firmwareUpdateListener: FirmwareUpdateListener = UpdateListenerAdapter(listener)
                firmwareManager.createUpdater(this, device, masterIndex, firmwareUpdateListener).execute()
            } catch (e: FirmwareException)
            {
                // no update could be created, nothing is started
                return CallStatus.ERROR
            }
        }
        return CallStatus.INITIATED
    }

    /*
     * Update both devices
     */
    fun updateDevices(listener: UpdateDeviceListener?, masterIndex: Int, maxTransmitBytes: Int): CallStatus
    {
        if (isConnected())
        {
            val left: D? = getDevice(PairOrientation.LEFT)
            val right: D? = getDevice(PairOrientation.RIGHT)
            // Cases: both sides need an update, so two updaters go to a FirmwareUpdateCoordinator;
            // only one side does, so updateDevice runs for it and its status is dropped; neither
            // does, so nothing starts and INITIATED is still returned.
            val requiresUpdate = left!!.requiresUpdate
            if (requiresUpdate && right!!.requiresUpdate)
            {
                try
                {
                    val updater1: FirmwareUpdateHandler = firmwareManager.createUpdater(this, left, masterIndex, UpdateListenerAdapter(listener)) as FirmwareUpdateHandler
                    val updater2: FirmwareUpdateHandler = firmwareManager.createUpdater(this, right, masterIndex, UpdateListenerAdapter(listener)) as FirmwareUpdateHandler
                    // Unlike the single-device path, the updaters are not executed here; both are
                    // handed to the coordinator together with the listener.
                    FirmwareUpdateCoordinator(updater1, updater2, listener)
                } catch (e: FirmwareException)
                {
                    e.printStackTrace()
                    return CallStatus.ERROR
                }
            } else if (requiresUpdate)
            {
                // only left updater
                updateDevice(left, listener, masterIndex, maxTransmitBytes)
            } else if (right!!.requiresUpdate)
            {
                // only right updater
                updateDevice(right, listener, masterIndex, maxTransmitBytes)
            }
        } else
        {
            return CallStatus.NO_DEVICE_CONNECTED
        }
        return CallStatus.INITIATED
    }

    /**
     * Forwards firmware update callbacks to an UpdateDeviceListener.
     */
    open inner class UpdateListenerAdapter(updateDeviceListener: UpdateDeviceListener?) : FirmwareUpdateListener()
    {
        /**
         * Caller's listener, set from the constructor argument in init; every forwarded callback
         * goes to it.
         */
        @JvmField
        val listener: UpdateDeviceListener?

        final override fun onProgress(progress: FirmwareUpdateListener.Progress)
        {
            // Unpacks the Progress into current step, step count and progress within the step for
            // the caller's listener.
            this.listener!!.onProgress(progress.getCurrentStep(), progress.getNumberOfSteps(), progress.getStepProgress())
        }

        final override fun onCompleted()
        {
            listener!!.onDone()
        }

        final override fun onError(error: FirmwareUpdateError)
        {
            // Firmware errors are converted to UpdateError before being forwarded.
            listener!!.onUpdateError(UpdateError.fromFirmwareUpdateError(error))
        }

        final override fun onLinkBackUp()
        {
            // ignored
        }

        final override fun onLinkBroken()
        {
            // ignored
        }

        init
        {
            this.listener = updateDeviceListener
        }
    }

    companion object
    {
        private const val TAG = "f"
    }
}
