package com.telberia.device.devicemanagement;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.bugsnag.android.Bugsnag;
import com.telberia.device.ble.availability.BLEStateReceiver;
import com.telberia.device.ble.scanner.listeners.DiscoveryListener;
import com.telberia.device.ble.scanner.listeners.ScanListener;
import com.telberia.device.ble.exceptions.tracking.TrackingException;
import com.telberia.device.bluetooth.BluetoothController;
import com.telberia.device.scan.LeScanner;
import com.telberia.device.scan.ScanController;
import com.telberia.device.firmware.FirmwareException;
import com.telberia.device.firmware.FirmwareProvider;
import com.telberia.device.util.ntp.InternetTimeListener;
import com.telberia.device.util.ntp.InternetTimeReader;
import com.telberia.device.util.ByteUtils;
import com.telberia.device.util.Clock;
import com.telberia.device.enums.CallStatus;
import com.telberia.device.enums.DeviceState;
import com.telberia.device.enums.UpdateError;
import com.telberia.device.features.process.dataupload.FirmwareUpdateError;
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener;
import com.telberia.device.features.process.errors.DeviceConnectionError;
import com.telberia.device.features.process.errors.DeviceError;
import com.telberia.device.features.process.listener.ActionListener;
import com.telberia.device.features.process.listener.PingDeviceListener;
import com.telberia.device.messages.MessageType;
import com.telberia.device.messages.PowerOffReasonCode;
import com.telberia.device.model.device.DeviceId;
import com.telberia.device.model.device.DeviceMessage;
import com.telberia.device.model.device.DeviceRegistrationListener;
import com.telberia.device.model.listeners.DeviceConnectionProcessListener;
import com.telberia.device.model.listeners.DeviceScanProcessListener;
import com.telberia.device.model.listeners.UpdateDeviceListener;
import com.telberia.device.properties.Properties;
import com.telberia.device.b.c.ackwait.ConnectionWaiter;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.CRC32;

/**
 * Manages the interactions with BLE peripheral devices.
 * <p>
 * A BLE scan is started with <code>startScanProcess</code>. Every scan response is passed to
 * <code>onDiscoveredDevice</code>, which parses it, creates the <code>BLEDevice</code> through
 * <code>createBLEDevice</code>, caches it among the known devices and reports it to the
 * <code>DiscoveryListener</code>.
 * <p>
 * Connection, registration and GATT events are forwarded to the device and to the
 * <code>DeviceConnectionProcessListener</code> of the device.
 *
 * @param <D> the {@link BLEDevice} type handled by this manager
 */
public abstract class BleDeviceManager<D extends BLEDevice> extends BluetoothGattCallback implements InternetTimeListener, ScanListener, DiscoveryListener<D>, DeviceRegistrationListener<D> {
    
    //=========================================
    // Static Fields
    //=========================================
    
    /**
     * Tag used for debugging purpose
     */
    protected static final String TAG = "a";
    
    /**
     * Condition used for debugging purpose
     */
    protected static final boolean DEBUG = false;

    private static final boolean DEBUG_LOCKING = false;
    
    //=========================================
    // Fields
    //=========================================
 
    protected final Context context;
    protected ScanController scanner;
    protected BluetoothController permissionsManager;

    protected DeviceConnectionProcessListener deviceConnectionProcessListener;
    
    protected DeviceScanProcessListener<D> deviceScanProcessListener;
    
    
    final Map<String, D> knownBLEDevices;
    final Map<String, D> connectedDevices;
    FirmwareProvider firmwareManager;

    private DiscoveryListener<D> deviceDiscoveryListener;
    
    private final byte[] pairingId;
    
    private final ReentrantLock connectionLock = new ReentrantLock();
    private final ReentrantLock deviceRegistrationLock = new ReentrantLock();

    /**
     * Whether Bluetooth is currently switched on.
     */
    private boolean bluetoothAvailable = true;
    protected byte[] patternId = null;
    
    private int connectionPoolSize = 10;
    
    //=========================================
    // Feature Fields
    //=========================================
    
    /**
     * Thread enforcing the scan timeout.
     */
    protected Thread scanTimeoutThread;
    
    /**
     * Bytes of a message that did not fit into the last packet, per device.
     */
    private final Map<DeviceId, byte[]> remainder = new HashMap<>();
    
    /**
     *  The sleep time after extracting a message.
     */
    int consumingRate = 20;
    int overclockConsumingRateRequests = 0;
    final Object overclockConsumingRateLock = new Object();
    
    final Lock consumerLock = new ReentrantLock();
    final Condition messageNotification = consumerLock.newCondition();  
    
    
    // ACTIVITY MONITOR THREAD

    private Thread consumer;
    private boolean isAdminMode;
    private boolean isModePing;
    int inactivityStreak = 0;

    protected AtomicBoolean bleDeviceUpdateOngoing = new AtomicBoolean(false);

    //=========================================
    // Constructor
    //=========================================
    
    /**
     * Data-classes must implement their own constructors, at the time of this documentation it is not possible to
     * define a generic datatype in the constructor.
     *
     * @param ctx             A Context used to read the smartphone id and the preferences.
     * @param bluetoothController A BluetoothController which has correct permissions for accessing the bluetooth of the phone
     * @param internetTimeReader The reader used to get Time
     */
    public BleDeviceManager (final Context ctx, final BluetoothController bluetoothController,
                             final InternetTimeReader internetTimeReader) throws TrackingException {
        knownBLEDevices = new ConcurrentHashMap<>();
        connectedDevices = new ConcurrentHashMap<>();

        isAdminMode = false;
        this.context = ctx;
        permissionsManager = bluetoothController;
        isModePing = false;

        defineScanFilterPattern();
        scanner = new LeScanner(bluetoothController, patternId);


        BLEStateReceiver availability = bluetoothController.availability;
        // The handler is assigned under the receiver's monitor, so that Bluetooth state callbacks
        // see this manager as soon as they read it.
        synchronized (availability) {
            availability.handler = this;
        }
        Properties.SMARTPHONE_ID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        final SharedPreferences preferences = ctx.getSharedPreferences("LUCIE_PREFS", Context.MODE_PRIVATE);
        // The listener is created only until the preference records that the smartphone id was
        // sent. After that, later constructions skip it.
        if (!preferences.getBoolean("SENT_SMARTPHONE_ID", false)) {
            new SmartphoneIdSentListener(preferences);
        }

        // The pairing id is the low 16 bits of the CRC32 of the smartphone id, with the higher
        // byte first. For example, a CRC of 0x1234ABCD gives {0xAB, 0xCD}.
        CRC32 crc = new CRC32();
        crc.update(Properties.SMARTPHONE_ID.getBytes(), 0, Properties.SMARTPHONE_ID.length());
        int crcI = (int) crc.getValue();
        // kinda big endian
        byte[] pairingIdCandidate = new byte[]{(byte) ((crcI >> 8) & 0xff), (byte) (crcI & 0xff)};

        // a candidate equal to one of the reserved ids falls back to the default pairing id
        if (Arrays.equals(pairingIdCandidate, Properties.OPEN_PAIRING_ID) || Arrays.equals(pairingIdCandidate, Properties.RESERVED_PAIRING_ID_1)
            || Arrays.equals(pairingIdCandidate, Properties.RESERVED_PAIRING_ID_2) || Arrays.equals(pairingIdCandidate,
        Properties.RESERVED_PAIRING_ID_3)) {
            // A candidate equal to the open id or a reserved id would make this phone match
            // devices meant for others, so the fixed default id is used instead.
            pairingIdCandidate = Properties.DEFAULT_PAIRING_ID;
        }
        pairingId = pairingIdCandidate;

        // register to get internet time if available
        ReentrantLock reentrantLock = internetTimeReader.lock;
        // The listener is assigned under the reader's own lock, which keeps it in step with the
        // reader's callback thread.
        reentrantLock.lock();

        internetTimeReader.listener = this;
        reentrantLock.unlock();

        // The activity monitor thread starts at construction. notifyConsumer() starts a new one if
        // this thread has died, and destroy() interrupts it.
        this.consumer = new ActivityMonitorThread(this);
        this.consumer.start();
    }

    //=================================================
    // Scanning Functions
    //=================================================

    /**
     * Stops the scan process without invoking the call-back methods.
     *
     * @return The result reported by the scanner.
     */
    public boolean cancelDiscovery () {
        boolean var;
        ScanController sc = this.scanner;
        synchronized (sc) {
            var = sc.stopScan(true);
        }
        return var;

    }

    /**
     * Starts a new scan for devices nearby, the result will be asynchronously returned by individual calls to {@link #onDiscoveredDevice(String, String, byte[])}.
     * Once the scan is done or cancelled {@link #onScanEnd(boolean)} is called.
     *
     * @param scanPeriod                Length of time (in milliseconds) for which the scan will run.
     * */
    public void discover(final int scanPeriod, final DiscoveryListener<D> listener) {
        boolean var;
        synchronized (scanner) {
            var = scanner.scanning;
        }
        // a scan still running is stopped before the new one starts
        if (var) {
            cancelDiscovery();
        }
        deviceDiscoveryListener = listener;
        scanner.startScan(this, scanPeriod);
    }

    /**
     * Gives you a BLE scan response. Only devices that have a suitable response will be relayed
     * forward.
     *
     * @param deviceName The name of the Bluetooth device.
     * @param macAddress MAC-Address of the discovered device.
     * @param scanRecord Bytes belonging to this device's BLE description.
     *
     * @return Whether the current scan should go on.
     */
    @Override
    public boolean onDiscoveredDevice(final String deviceName, final String macAddress, final byte[] scanRecord) {
        // scan records of any other length are skipped
        if (scanRecord.length != 62) {
            return true;
        }

        // Byte 8 holds the record type, which runs from 1 to 4. It becomes a 0-based index into
        // the Properties offset tables.
        final int typeFromServiceData = Arrays.copyOfRange(scanRecord, 8, 9)[0];
        final int pos = typeFromServiceData - 1;

        // the type selects the layout of the scan record, unknown types are skipped
        if (pos < 0 || pos >= 4) {
            // skip this device and continue
            return true;
        }

        final int versionIndex = Properties.VERSION_OFFSETS[pos];
        final int versionSuffixIndex = Properties.VERSION_SUFFIX_OFFSETS[pos];
        final int pairingIdIndex = Properties.PAIRING_ID_OFFSETS[pos];
        final int serialNumberIndex = Properties.SERIAL_NUMBER_OFFSETS[pos];
        final int patternIdIndex = Properties.PATTERN_ID_OFFSETS[pos];

        final byte[] versionBytes = Arrays.copyOfRange(scanRecord, versionIndex, versionIndex + 2);
        final byte[] versionSuffix = Arrays.copyOfRange(scanRecord, versionSuffixIndex, versionSuffixIndex + 1);
        // The version is three bytes: two version bytes followed by one suffix byte.
        final byte[] version = new byte[]{versionBytes[0], versionBytes[1], versionSuffix[0]};

        final byte[] manufacturerData = Arrays.copyOfRange(scanRecord, 5, 8);
        final byte[] pairingId = Arrays.copyOfRange(scanRecord, pairingIdIndex, pairingIdIndex + 2);
        final byte[] serialNumber = Arrays.copyOfRange(scanRecord, serialNumberIndex, serialNumberIndex + 8);
        final byte[] patternId = Arrays.copyOfRange(scanRecord, patternIdIndex, patternIdIndex + 2);

        final DeviceId deviceId;
        try {
            deviceId = new DeviceId(serialNumber, version, patternId, pairingId);
        } catch (DeviceId.DeviceIdException e) {
            return true;
        }

        if (!canCreateBLEDevice(deviceId, deviceName, macAddress, scanRecord)) {
            return true;
        }

        if (!additionalCheckOnDiscoveredDevice(patternId)) {
            return true;
        }

        // Get the firmware manager for the device
        final FirmwareProvider fwManager = getFirmwareManager(deviceId);
        // load the bundles for the hardware version if not yet done
        byte deviceHWVersion = deviceId.getHardwareVersion();

        HashMap bundles = fwManager.bundles;
        // Bundles are loaded at most once per hardware version. The map is read again below
        // because loading may still leave no bundle.
        if (!bundles.containsKey(deviceHWVersion)) {
            fwManager.loadBundles(deviceHWVersion);
        }

        // Provided FirmwareManager doesn't contain
        // the correct Hardware Version
        if (bundles.get(deviceHWVersion) == null) {
            deviceId.toString();
            return true;
        }

        // the device is not connected here, it is only forwarded to the discovery listener
        if (isAdminMode || isOpenPairing(pairingId)) {
            handleDeviceDiscovery(deviceId, deviceName, macAddress, scanRecord);
            // Continue the scanning process.
            return true;
        }

        // A device that passed all checks but belongs to another pairing id returns false, which
        // stops the scan.
        return false;
    }

    public boolean additionalCheckOnDiscoveredDevice(byte[] patternId) {
        // This method can be implemented in order to check other condition
        // besides the one required for the discoveredDevice approval
        return true;
    }

    public abstract boolean canCreateBLEDevice(DeviceId deviceId, String deviceName, String macAddress, byte[] scanRecord);

    public D findKnownDeviceByDeviceId(DeviceId deviceId) {
        Collection<D> devices = knownBLEDevices.values();
        D device = null;

        // loop through devices and find the devices with the target deviceId
        for (D d : devices) {
            if (Objects.equals(d.getDeviceId(), deviceId)) {
                device = d;
                break;
            }
        }

        return device;
    }

    public void connectionHardReset(final BLEDevice deviceToReset, boolean fullReset) {
        deviceToReset.connectionHardReset(fullReset);

        // the connection is retried after a short delay
        final BleDeviceManager connectionManager = this;
        final Timer reconnectTimer = new Timer();
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                reconnectTimer.cancel();
                connectionLock.lock();
                // The reconnect goes ahead only if the device is still waiting for it or is
                // registering. A device that moved on in the meantime is left alone, and the lock
                // is still released.
                if (deviceToReset.getState() != DeviceState.HARD_RESET_AWAITING_RECONNECTION
                    && deviceToReset.getState() != DeviceState.REGISTERING) {
                    releaseConnectionLock();
                    return;
                }
                if (bluetoothAvailable) {
                    try {
                        deviceToReset.setBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(
                            deviceToReset.getMac()));
                        // The last argument 2 is BluetoothDevice.TRANSPORT_LE, which forces a BLE
                        // connection. autoConnect is false, so this is a direct connection
                        // attempt.
                        deviceToReset.setBluetoothGatt(deviceToReset.getBluetoothDevice().connectGatt(
                            getPermissionsManager(), false, connectionManager, 2));

                    } catch (Exception e) {
                        deviceToReset.getShortId();
                    }
                }

                // Every path out of the task releases connectionLock, including the path where
                // Bluetooth is off or the connection attempt failed.
                releaseConnectionLock();
            }
        }, 300);
    }

    //=========================================
    // getState()
    //=========================================
    
    public boolean isConnectionPoolFull(D device) {
        // when the pool has room, the device is added to it
        if (connectedDevices.size() >= connectionPoolSize) {
            return true;
        }
        connectedDevices.put(device.getMac(), device);
        return false;
    }
    
    public boolean isScanRunning () {
        boolean var;
        synchronized (scanner) {
            var = scanner.scanning;
        }
        return var;
    }

    //================================================
    // Permission functionality
    //================================================

    public BluetoothController getPermissionsManager() {
        return permissionsManager;
    }

    public void notifyConsumer() {
        // restarts the consumer thread if needed and wakes it up
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (consumer == null || !consumer.isAlive()) {
                    consumer = new ActivityMonitorThread(BleDeviceManager.this);
                    consumer.start();
                }
                consumerLock.lock();
                messageNotification.signal();
                consumerLock.unlock();
            }
        };
        new Thread(runnable).start();
    }

    public void requestBleTransmissionRateOverclock() {
        synchronized (overclockConsumingRateLock) {
            overclockConsumingRateRequests++;
            // Requests are counted. Only the first one changes the rate, and later requests only
            // raise the count.
            if (overclockConsumingRateRequests == 1) {
                consumingRate = Properties.OVERCLOCK_CONSUMING_RATE;
            }
        }
    }

    public void requestBleTransmissionRateDiminution() {
        synchronized (overclockConsumingRateLock) {
            overclockConsumingRateRequests++;
            // The diminution shares the same counter as the overclock. Whichever request comes
            // first sets the rate, until all requests are reinstated.
            if (overclockConsumingRateRequests == 1) {
                consumingRate = 40;
            }
        }
    }

    public void requestBleTransmissionRateReinstatement() {
        synchronized (overclockConsumingRateLock) {
            overclockConsumingRateRequests--;
            // The count never drops below 0. The default rate of 20 comes back only when no
            // request is left.
            if (overclockConsumingRateRequests <= 0) {
                overclockConsumingRateRequests = 0;
                consumingRate = 20;
            }
        }
    }

    public void setConnectionPoolSize (int size) {
        connectionPoolSize = size;
    }
    
    public void setPatternId(byte[] newPatternId) {
        patternId = newPatternId;
    }

    //====================================================
    // PairingId
    //===================================================
    public byte[] getPairingId() {
        return pairingId;
    }


    public void setIsAdminMode(boolean isAdminMode) {
        this.isAdminMode = isAdminMode;
    }

    public boolean getIsAdminMode() {
        return isAdminMode;
    }

    public void setIsModePing(boolean value) {
        this.isModePing = value;
    }

    public boolean getIsModePing() {
        return isModePing;
    }

    // Builds the next packet for the device out of the stored remainder and the queued messages
    // and sends it. Returns whether a packet was sent.
    public static boolean sendNextPacket(BleDeviceManager manager, BLEDevice device) {
        DeviceId deviceId = device.getDeviceId();
        // Each outgoing packet is 19 bytes. A packet that starts with a stored remainder uses byte
        // 0 as a header, so that data starts at byte 1. A packet without a remainder has no header
        // and the first message starts at byte 0.
        byte[] packet = new byte[19];
        byte[] leftover = (byte[]) manager.remainder.get(deviceId);
        int position;
        byte[] message;
        boolean empty;
        if (leftover != null) {
            // A header of -1 (0xFF) marks a packet that holds only the continuation of the
            // previous message, with no new message starting in it.
            packet[0] = -1;
            position = manager.fillPacketFromRemainder(leftover, 1, packet, deviceId);
            // The remainder filled the whole packet, so it is sent alone. Any part still left over
            // stays in the remainder map for the next call.
            if (position == 19) {
                device.sendPacket(packet);
                return true;
            }
            message = pollOutgoingPacket(device);
            if (message != null) {
                // When a new message follows the remainder, the header is rewritten as the
                // position where it starts, minus 129, cut to one byte. For example, with a
                // remainder ending at position 10, the header is (byte)(10 - 129) = -119 = 0x89.
                packet[0] = (byte) (ByteUtils.intToBytes(position)[3] - 129);
            }
            empty = false;
        } else {
            message = null;
            position = 0;
            empty = true;
        }
        // On the no-remainder path the first pass has no message yet, so it only polls. The loop
        // ends when the queue is empty or a message reaches the end of the packet, which leaves
        // its tail in the remainder.
        do {
            if (message != null) {
                position = manager.fillPacketFromRemainder(message, position, packet, deviceId);
                empty = false;
                if (position == 19) {
                    break;
                }
            }
            message = pollOutgoingPacket(device);
        } while (message != null);
        // Nothing is sent when there was no remainder and no message was queued. In that case the
        // method returns false.
        if (!empty) {
            // The packet is cut to the bytes actually written. Only a packet filled to 19 bytes
            // goes out at full length.
            device.sendPacket(Arrays.copyOf(packet, position));
            return true;
        }
        return false;
    }

    // used to fill the packet with the content of a message for a device
    // if the message is bigger than the packet remaining capacity then the part that does not fit
    // is kept into the "remainder" map in order to be sent with the next packet
    public final int fillPacketFromRemainder(byte[] message, int currentPosition, byte[] packet,
                                             DeviceId deviceId) {
        int newPosition = 0;
        byte[] leftover = null;

        // The capacity counts from currentPosition to the end of the packet. For example, a
        // position of 15 in a 19-byte packet leaves 4 bytes.
        int packetRemainingCapacity = packet.length - currentPosition;
        // message is bigger than the buffer capacity, so we copy just the part of the message that fits
        // and then create the leftover
        if (message.length > packetRemainingCapacity) {
            // A message that overflows fills the packet exactly. With 4 bytes free and a 10-byte
            // message, 4 bytes are copied here and 6 bytes go to the leftover.
            System.arraycopy(message, 0, packet, currentPosition, packetRemainingCapacity);
            int leftoverSize = message.length - packetRemainingCapacity;
            if (leftoverSize > 0) {
                leftover = new byte[leftoverSize];
                System.arraycopy(message, packetRemainingCapacity, leftover, 0, leftoverSize);
            }
        } else { // the whole message fits so it will be completely copied
            System.arraycopy(message, 0, packet, currentPosition, message.length);
        }

        if (leftover != null) {
            // When there is a leftover, this always comes to packet.length. With the numbers
            // above, 15 + (10 - 6) = 19, which tells the caller the packet is full.
            newPosition = currentPosition + (message.length - leftover.length);
        } else {
            newPosition = currentPosition + message.length;
        }

        // A message that fits stores null, so the next get() returns null and the next packet
        // starts without a header. The entry is overwritten on every call, so there is at most one
        // pending tail per device.
        remainder.put(deviceId, leftover);

        return newPosition;
    }

    public static byte[] pollOutgoingPacket(BLEDevice dev) {
        DeviceMessage message = dev.pollMessage();
        if (message == null) {
            return null;
        }
        
        // if no bond and not in the list of messages that can perform a bond. The message is discarded and not sent to the device
        if (!dev.isRegistered() && (!MessageType.isSmartphoneCommand(message.payload))) {
            return null;
        }

        // A device scatter index of -1 means the payload carries no timestamps and is sent
        // unchanged.
        if (message.deviceScatterIndex == -1) {
            return message.payload;
        }

        int smartphoneScatterIndex = message.smartphoneScatterIndex;
        byte[] uptime;
        // The 4-byte elapsed milliseconds are written into the payload array in place, at the
        // smartphone scatter index.
        if (smartphoneScatterIndex != -1) {
            uptime = ByteUtils.intToBytes(Clock.elapsedMillis());
            System.arraycopy(uptime, 0, message.payload, smartphoneScatterIndex, 4);
        }

        int deviceScatterIndex = message.deviceScatterIndex;

        // The Clock class lock keeps Clock.started and Clock.offset consistent while they are
        // read. Before the clock has started, the fixed UNKNOWN_TIME bytes are written instead of
        // a time.
        synchronized (Clock.class) {
            if (!Clock.started) {
                uptime = Properties.UNKNOWN_TIME;
            } else {
                // Seconds elapsed since Clock.offset, written as 4 bytes at the device scatter
                // index. For example, 5000 ms past the offset gives 5.
                uptime = ByteUtils.intToBytes((int) ((System.currentTimeMillis() - Clock.offset) / 1000));
            }
        }

        byte[] payload = message.payload;
        System.arraycopy(uptime, 0, payload, deviceScatterIndex, 4);
        return payload;
    }

    //====================================================================================================
    //
    // Interface Device Connection: connectDevice() - register a single device
    // the onConnected() method is used as bridge to the implementation and is meant not to be used outside of here
    //
    //====================================================================================================

    /**
     * Connects the given device.
     *
     * @param device The BLEDevice which will be added.
     */
    public abstract void connectDevice(final D device);

    public abstract DeviceConnectionProcessListener getDeviceConnectionProcessHandler(D device);

    public void clearConnections() {
        synchronized (connectedDevices) {
            for (D d : connectedDevices.values()) {
                d.unbind();
            }
            connectedDevices.clear();
        }
    }

    public final void bindAndConnect(BLEDevice device, DeviceRegistrationListener listener)
    {
        // The lock is released in the finally block, so a connectGatt failure returns without
        // leaving the lock held.
        deviceRegistrationLock.lock();
        try {
            // The device must already be known by its MAC, meaning it was found by a scan.
            BLEDevice knownDevice = knownBLEDevices.get(device.getMac());
            knownDevice.bind((DeviceRegistrationListener<D>) listener);
            BluetoothGatt gatt = knownDevice.getBluetoothDevice().connectGatt(getPermissionsManager(), false, this, 2);
            knownDevice.setBluetoothGatt(gatt);
        } catch (Exception e) {
            return;
        }
        finally {
            deviceRegistrationLock.unlock();
        }
    }

    public final void releaseConnectionLock() {
        connectionLock.unlock();
    }

    /**
     * Resets the manager, forgets the known devices and starts a new scan.
     */
    public synchronized CallStatus startScanProcess(DeviceScanProcessListener<D> deviceScanProcessListener) {
        // Known devices are cleared, so every device has to be discovered again and recreated in
        // this scan.
        reset();
        knownBLEDevices.clear();
        this.deviceScanProcessListener = deviceScanProcessListener;
        return startScanProcess();
    }

    public synchronized CallStatus startScanProcess() {
        // Scans run for 30000 ms, and this manager is its own discovery listener.
        discover(30000, this);
        return CallStatus.INITIATED;
    }


    //=====================================================
    // Device direct functionality
    //=====================================================

    /**
     * Get the firmware of the device
     *
     * @param device Device instance
     * @return String of the firmware version
     */
    public String getFirmwareVersion(D device) {

        String var = "FW --";

        if (isConnected(device)) {
            try {
                DeviceId deviceId = device.getDeviceId();
                FirmwareProvider fwManager = getFirmwareManager(deviceId);
                var = "FW " + fwManager.getBundle(deviceId).name;
            } catch (FirmwareException ignored) {
            }
        }

        return var;
    }

    /**
     * Get the hardware version of the device
     *
     * @param device Device instance
     * @return String of the hardware version
     */
    public String getBoardVersion(D device) {
        String var = "HW --";
        if (isConnected(device)) {
            byte hardwareVersion = device.getDeviceId().getHardwareVersion();
            // The hardware version is shown as two lowercase hex digits. For example, 10 becomes
            // "HW 0a".
            var = "HW " + String.format("%02x", hardwareVersion);
        }

        return var;
    }

    /**
     * Get the serial number of the device
     *
     * @param device Device instance
     * @return String of the serial number
     */
    public String getSerialNumber(D device) {
        String var = "SN --";
        if (isConnected(device)) {
            var = "SN " + device.getSerialNumber();
        }

        return var;
    }

    public CallStatus getCallStatus(D device) {

        if (isReady(device)) {
            return CallStatus.INITIATED;
        } else {
            return CallStatus.NO_DEVICE_CONNECTED;
        }
    }

    /**
     * Whether the device is registered and ready for use.
     */
    public boolean isReady(D device) {
        return device != null && device.getState() == DeviceState.REGISTERED;
    }

    public void onNewBluetoothState(int state) {
        Bugsnag.leaveBreadcrumb("BLE state " + state);

        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                bluetoothAvailable = false;
                break;
            // STATE_ON falls through to the default case, which does nothing more. Turning states
            // and other states leave the flag unchanged.
            case BluetoothAdapter.STATE_ON:
                bluetoothAvailable = true;
            default:
                break;
        }
    }

    /**
     * Called when the device announces that it is shutting down. When the device shuts down for an
     * update it is connected again after a short delay and the handler is told it is reconnecting,
     * otherwise the handler is told about the shutdown.
     */
    @Override
    public boolean onDeviceInitiatedShutdown(D deviceInShutdown, final PowerOffReasonCode reason) {
        deviceInShutdown.getShortId();
        Objects.toString(reason);

        // Only an update shutdown leads to a reconnect. The device is put back among the known
        // devices after 1000 ms, so the GATT callbacks can find it by MAC again.
        if (reason == PowerOffReasonCode.UPDATING) {
            final D device = deviceInShutdown;
            new Thread(new Runnable() {
                @Override
                public void run () {
                    try {
                        Thread.sleep(1000);
                        knownBLEDevices.put(device.getMac(), device);
                        connectDevice(device);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored, and the reconnect is skipped.
                        e.getMessage();
                        Thread.currentThread().interrupt();
                    }
                }
            }).start();
           
            getDeviceConnectionProcessHandler(deviceInShutdown).onReconnecting();
        }
        else {
            getDeviceConnectionProcessHandler(deviceInShutdown).onDeviceShutDown(reason.toPowerOffReason());
        }

        return true;
    }


    public abstract void defineScanFilterPattern();

    public abstract BLEDevice createBLEDevice(DeviceId deviceId, String deviceName, String macAddress, byte[] scanRecord);

    public abstract FirmwareProvider getFirmwareManager(DeviceId deviceId);

    public void handleDeviceDiscovery(final DeviceId deviceId, final String deviceName, final String macAddress, final byte[] scanRecord) {
        synchronized (knownBLEDevices) {
            // A device is created and reported only on its first sighting per MAC. Repeated scan
            // responses are ignored until the known devices are cleared.
            if (knownBLEDevices.get(macAddress) == null) {
                D device = (D) createBLEDevice(deviceId, deviceName, macAddress, scanRecord);
                knownBLEDevices.put(macAddress, device);
                deviceDiscoveryListener.onDiscoveredDevice(device);
            }
        }
    }


    /**
     * Validates whether a device is connected or not using its internal connection state.
     *
     * @param device The device to be checked.
     * @return True if the device is registered, with or without a pending update, otherwise false.
     */
    public boolean isConnected(D device) {
        if (device != null && (device.getState() == DeviceState.REGISTERED || device.getState() == DeviceState.REGISTERED_REQUIRES_UPDATE)) {
            return true;
        }

        return false;
    }

    public boolean isOpenPairing(byte[] pairingId) {
        // A pairing id matches when it is this phone's id or the open id.
        if (Arrays.equals(pairingId, getPairingId()) || Arrays.equals(pairingId, Properties.OPEN_PAIRING_ID)) {
            return true;
        }

        return false;
    }

    /**
     * Unbinds the requested device and removes it from the connected devices.
     *
     * @param device The device which will be disconnected.
     */
    public void disconnect(D device) {
        if (device == null) {
            return;
        }

        // The device is removed from the pool so its slot can be used by another device.
        device.unbind();
        connectedDevices.remove(device.getMac());
    }

    public void destroy() {
        if (consumer != null && consumer.isAlive()) {
            consumer.interrupt();
        }
    }
    
    public void launchPingFeature(D device, final PingDeviceListener listener) {
        // sending the ping message to the device
        MessageType messageType = MessageType.SMARTPHONE_TO_DEVICE_PING;
        byte[] payload = new byte[messageType.getSize()];
        payload[0] = messageType.getMessageId();
        DeviceMessage message = new DeviceMessage(payload);

        // expecting a generic ack response from the device
        MessageType responseType = MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK;
        new ConnectionWaiter(device, message, responseType, new ActionListener() {
            @Override
            public void onDone() {
                // A successful ping stops the scan timeout and the scan, frees the device's slot
                // and leaves ping mode before the caller is told.
                killScanTimeout();
                cancelDiscovery();
                disconnect(device);
                isModePing = false;
                listener.onDone();
            }

            @Override
            public void onDeviceError(DeviceError error) {
                listener.onDeviceError(DeviceConnectionError.CONNECTION_LOST);
            }
        }, false).execute();
    }
    
    public CallStatus pingDevice(final D device, final PingDeviceListener listener) {
        // The ping flag is set before connecting, and it is cleared only when the ping succeeds.
        isModePing = true;
        DeviceRegistrationListener deviceRegistrationListener = new DeviceRegistrationListener() {
            @Override
            public void onDeviceRegistered(BLEDevice device, boolean isFreshBond) {
                launchPingFeature((D) device, listener);
            }
    
            @Override
            public void onDeviceRegistering(BLEDevice device,boolean isFreshBond) {
            }
    
            @Override
            public void onDeviceRequiresUpdate(BLEDevice device, boolean isFreshBond) {
                launchPingFeature((D) device, listener);
            }
    
            @Override
            public boolean onDeviceRegistrationHanging(BLEDevice device, boolean hard) {
                listener.onDeviceError(DeviceConnectionError.DEVICE_NOT_FOUND);
                return false;
            }
    
            @Override
            public boolean onDeviceInitiatedShutdown(BLEDevice device, PowerOffReasonCode reason) {
                listener.onDeviceError(DeviceConnectionError.CONNECTION_LOST);
                return false;
            }
        };
    
        bindAndConnect(device, deviceRegistrationListener);
        return CallStatus.INITIATED;
    }
    
    
    public CallStatus updateDevice(final D device, final UpdateDeviceListener updateListener) {
        device.getShortId();
        // A device that is not connected starts no update, and the method still returns INITIATED.
        if (isConnected(device)) {
            // The flag is shared by all devices, so only one update runs at a time. Every
            // completion, error or failed start below clears it again.
            if (bleDeviceUpdateOngoing.getAndSet(true)) {
                return CallStatus.PROCESS_ALREADY_RUNNING;
            }

            try {
                boolean ret = device.update(new FirmwareUpdateListener() {
                    @Override
                    public void onLinkBroken() {
                    }

                    @Override
                    public void onLinkBackUp() {
                    }

                    @Override
                    public void onProgress(Progress progress) {

                        int currentStep = progress.getCurrentStep();
                        int totalSteps = progress.getNumberOfSteps();
                        double partialProgress = progress.getStepProgress();
                        updateListener.onProgress(currentStep, totalSteps, partialProgress);
                    }
                    
                    @Override
                    public void onCompleted() {
                        bleDeviceUpdateOngoing.set(false);
                        updateListener.onDone();
                    }
                    
                    @Override
                    public void onError(FirmwareUpdateError error) {
                        bleDeviceUpdateOngoing.set(false);
                        // converting the firmware update error to the update error
                        if (error == FirmwareUpdateError.CONNECTION_LOST) {
                            updateListener.onDeviceError(DeviceConnectionError.CONNECTION_LOST);
                        } else {
                            updateListener.onUpdateError(UpdateError.fromFirmwareUpdateError(error));
                        }
                    }
                });
                if (!ret) {
                    bleDeviceUpdateOngoing.set(false);
                    return CallStatus.ERROR;
                }
            } catch (IllegalStateException e) {
                bleDeviceUpdateOngoing.set(false);
                return CallStatus.ERROR;
            }
        }
        
        return CallStatus.INITIATED;
    }
    
    
    /**
     * Reset protected fields, called when the scanning process is started or stopped.
     */
    public abstract void reset();

    public abstract void onLostDevice(BLEDevice device);

    public DeviceConnectionProcessListener getDeviceConnectionProcessListener() {
        return deviceConnectionProcessListener;

    }

    //=========================================
    // Bluetooth Gatt Overrides
    //=========================================

    /**
     * Overridden from <code>BluetoothGattCallback</code>.
     * On connection the device state is set to connected and the services are discovered; on
     * disconnection the device is closed and, unless the disconnection was expected, a hard reset
     * of the connection is started.
     *
     * @param gatt     The GATT of the host which manages this connection.
     * @param status   The status of the operation.
     * @param newState The most recent state of the connection.
     */
    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {

        // get a known device for a given device address
        D device = knownBLEDevices.get(gatt.getDevice().getAddress());

        // Callbacks for unknown devices skip the lock. Every branch below releases it exactly once
        // before returning.
        if (device != null) {
            connectionLock.lock();
            //================== CONNECTED ===========================================================
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // killing the hard-reset retry if it was set up
                device.killHardResetRetryThread();

                // GATT_ERROR (133) on connect starts a full hard reset instead of service
                // discovery.
                if (status == 133) {
                    Bugsnag.notify(new Exception("Status 133"));
                    connectionHardReset(device, true);
                    releaseConnectionLock();
                    return;
                }

                // Services are discovered only on the first transition to CONNECTED. A repeated
                // connect callback does not trigger a second discovery.
                if (device.getState() != DeviceState.CONNECTED) {

                    device.setState(DeviceState.CONNECTED);
                    gatt.discoverServices();
                } else {
                    device.getShortId();
                    device.getState();
                }
                device.getShortId();
                releaseConnectionLock();
                //================== DISCONNECTED ========================================================
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 257 is GATT_FAILURE. The GATT is closed and the device is marked disconnected
                // before the state checks below.
                if (status == 257) {
                    gatt.close();
                    device.setState(DeviceState.DISCONNECTED);

                }

                if (device.getState() == DeviceState.DISCONNECTING) {
                    device.close();
                    releaseConnectionLock();
                    // The subclass is notified only after the lock is released, so it can take the
                    // lock or reconnect.
                    onExpectedlyDisconnect(device);
                    return;
                } else if (device.getState() == DeviceState.DISCONNECTED_BROKEN) {
                    device.getShortId();
                    releaseConnectionLock();
                } else if (device.getState() == DeviceState.HARD_RESET_AWAITING_RECONNECTION) {
                    // The old GATT is closed before the reset opens a new one.
                    gatt.close();
                    connectionHardReset(device, false);
                    device.getShortId();
                    releaseConnectionLock();
                } else {
                    // unexpected disconnections from registration or later from a conventional state

                    device.close();
                    // DISCONNECTED_BROKEN is set before the reset. A second disconnect callback
                    // then takes the broken branch above and does not start another reset.
                    device.setState(DeviceState.DISCONNECTED_BROKEN);
                    connectionHardReset(device, false);
                    
                    device.getShortId();
                    releaseConnectionLock();
                    // This runs after the lock is released, so the device's handling does not run
                    // while the lock is held.
                    device.unexpectedDisconnection();
                }

            } else {
                releaseConnectionLock();
            }

        } else {
            gatt.getDevice().getAddress();
            // Disconnect events for unknown devices still free their pool slot and close the GATT.
            connectedDevices.remove(gatt.getDevice().getAddress());
            gatt.close();
        }
    }

    /**
     * Passes the data received from the device to the matching BLEDevice.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        String ls = ByteUtils.toHexString(true, characteristic.getValue().length,
            characteristic.getValue());
        Bugsnag.leaveBreadcrumb("Message received " + ls);

        D device = knownBLEDevices.get(gatt.getDevice().getAddress());
        if (device == null) {
            // A device missing from the known devices may still be in the pool, for example after
            // a new scan has cleared the known devices.
            device = connectedDevices.get(gatt.getDevice().getAddress());
        }

        if (device != null) {

            // Update BluetoothGatt field
            device.setBluetoothGatt(gatt);
            device.handleDeviceCharacteristicChanged(characteristic.getValue(), Clock.elapsedMillis());

        } else {
            // no device for this GATT, drop it
            gatt.close();
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        D device = knownBLEDevices.get(gatt.getDevice().getAddress());
        if (device == null) {
            gatt.close();
            return;
        }
        device.setBluetoothGatt(gatt);
        device.handleDescriptorWrite(descriptor, status);
    }

    /**
     * Called once the services of the device have been discovered. On success the discovery is
     * handed to the device, otherwise the device is set to the error state and a hard reset of the
     * connection is started.
     *
     * @param gatt   The GATT of the host which manages this connection.
     * @param status The state of the discovery.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        final D device = knownBLEDevices.get(gatt.getDevice().getAddress());

        // The lock is taken before the null check, so the early return must release it.
        connectionLock.lock();
        if (device == null) {
            gatt.close();
            releaseConnectionLock();
            return;
        }

        device.setBluetoothGatt(gatt);

        // A discovery result that arrives after a disconnect is ignored.
        if (device.getState() == DeviceState.DISCONNECTED || device.getState() == DeviceState.DISCONNECTED_BROKEN) {
            releaseConnectionLock();
            return;
        }

        if (status == BluetoothGatt.GATT_SUCCESS) {
            device.handleServicesDiscovery(gatt);
        } else {
            device.getShortId();

            // the device is not disconnected, so the connection is tried again
            // after setting the ERROR state for the device
            device.setState(DeviceState.ERROR);
            // Any running retry is stopped before the reset, so that only one retry thread runs
            // after it.
            device.killHardResetRetryThread();
            connectionHardReset(device, false);
            device.startHardResetRetryThread();
        }

        releaseConnectionLock();
    }

    /**
     * Called once a device has registered and has been added to the connection pool.
     *
     * @param bluetoothDevice The registered device.
     * @param deviceId        The id of the device.
     * @param freshBond       Whether the device was already bonded.
     */
    public abstract void onConnected(BLEDevice bluetoothDevice, DeviceId deviceId, boolean freshBond);

    public abstract void onExpectedlyDisconnect(BLEDevice device);


    //=========================================
    // BleDeviceManager Listener
    //=========================================


    @Override
    public void onInternetTimeAvailable() {
    }

    @Override
    public void onDeviceRegistered(D device, boolean freshBond) {

        if (freshBond) {
            // A fresh bond sets the registration hanging timeout to 20000 ms.
            device.setDeviceRegistrationHangingDuration(20000);
        }

        BLEDevice knownDevice = knownBLEDevices.get(device.getMac());
        if (knownDevice != null) {
            if (!isConnectionPoolFull((D) knownDevice)) {
                // onConnected takes "already bonded", which is the opposite of freshBond.
                onConnected(knownDevice, device.getDeviceId(), !freshBond);
                getDeviceConnectionProcessHandler(device).onConnected(device, !freshBond);
            }
            else {
                // A device that finds the pool full is unbound, and it is not reported as
                // connected.
                knownDevice.unbind();
            }
        }

        // Once the pool is full, the scan is stopped because no more devices can be added.
        if (connectedDevices.size() >= connectionPoolSize) {
            cancelDiscovery();
        }
    }

    /**
     * Connected, performing important steps in the process. Should be getting ready soon.
     *
     * @param device     {@link BLEDevice} which can still be talked with.
     * @param freshBond  Whether the device is registering for the first time.
     */
    @Override
    public void onDeviceRegistering(D device, boolean freshBond) {
        if (freshBond) {
            getDeviceConnectionProcessHandler(device).onConnecting();
        }
        else {
            // A re-registering device gives up its slot. It gets it back through
            // isConnectionPoolFull when it registers again.
            connectedDevices.remove(device.getMac());
            getDeviceConnectionProcessHandler(device).onReconnecting();
        }
    }

    /**
     * The registration of the device has not completed in time. The device is removed from the
     * connected devices and reported as lost.
     *
     * @param device The device whose registration is hanging.
     */
    @Override
    public boolean onDeviceRegistrationHanging(D device, boolean freshBond) {
        connectedDevices.remove(device.getMac());
        onLostDevice(device);
        getDeviceConnectionProcessHandler(device).onLost();

        return true;
    }

    /**
     * Reports to the handler that the device requires an update, if the device is known and the
     * connection pool has room for it.
     *
     * @param device The device which requires an update.
     */
    @Override
    public void onDeviceRequiresUpdate(D device, boolean isFreshBond) {
        BLEDevice knownDevice = knownBLEDevices.get(device.getMac());
        if (knownDevice != null) {
            if (!isConnectionPoolFull((D) knownDevice)) {
                getDeviceConnectionProcessHandler((D) knownDevice).onRequiresUpdate(device, isFreshBond);
            }
            else {
                knownDevice.unbind();
            }
        }
    }
    
    public void killScanTimeout() {
        synchronized (this) {
            // The timeout thread is interrupted at most once, and only while it is not already
            // interrupted.
            if (scanTimeoutThread != null && !scanTimeoutThread.isInterrupted()) {
                scanTimeoutThread.interrupt();
            }
        }
    }
    
    @Override
    public void onScanEnd(boolean close) {
            deviceDiscoveryListener.onDiscoveryEnd(close);
    }
}
