/*
 * Represents one Bluetooth LE peripheral and takes it from connection through registration.
 * Service discovery picks the write and read characteristics and enables notifications. A
 * confirmed descriptor write moves the state to READY and starts sending unlock messages. Incoming
 * notifications are rebuilt from 20-byte packets into messages that drive registration,
 * bootloader, sync, power-off and battery handling. Outgoing messages pass a priority gate into a
 * queue that the manager drains through pollMessage and sendPacket. A registration lock and a
 * connection lock guard the state, while background threads watch for a hanging registration,
 * resend unlocks, retry descriptor writes and retry hard resets. Each setState call and each
 * battery update is passed to the registered features on the feature store's executor.
 */
package com.telberia.device.devicemanagement;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telberia.device.firmware.FirmwareException;
import com.telberia.device.firmware.UpdateStatus;
import com.telberia.device.util.ByteUtils;
import com.telberia.device.enums.DeviceMode;
import com.telberia.device.enums.DeviceState;
import com.telberia.device.feature.Feature;
import com.telberia.device.feature.FeatureStore;
import com.telberia.device.b.c.epochsync.EpochResultListener;
import com.telberia.device.b.c.epochsync.EpochSyncTask;
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener;
import com.telberia.device.messages.DeviceMessageFactory;
import com.telberia.device.messages.MessageType;
import com.telberia.device.messages.PowerOffReasonCode;
import com.telberia.device.model.device.Device;
import com.telberia.device.model.device.DeviceEvent;
import com.telberia.device.model.device.DeviceId;
import com.telberia.device.model.device.DeviceMessage;
import com.telberia.device.model.device.DeviceRegistrationListener;
import com.telberia.device.model.device.DeviceType;
import com.telberia.device.model.device.DeviceVersionInfo;
import com.telberia.device.model.device.MessagePriority;
import com.telberia.device.properties.Properties;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Identity is the DeviceId alone: equals and hashCode ignore name and MAC, so two instances with
 * the same id compare equal even if their MACs differ.
 */
@Keep
public abstract class BLEDevice implements Device {
    private static final String TAG = BLEDevice.class.getSimpleName();

    protected static final boolean DEBUG = false;
    private static final boolean DEBUG_LOCKING = false;

    private static final String WRITE_CHARAC_NOT_FOUND_MSG = "Could not find mandatory write characteristic on the device.";

    private static final String READ_CHARAC_NOT_FOUND_MSG = "Could not find mandatory read characteristic on the device.";

    /**
     * Caps the extra descriptor writes in handleServicesDiscovery; at 200 ms spacing the retry
     * thread gives up after about two seconds.
     */
    private static final int MAX_CHARAC_WRITE_RETRY = 10;

    /// Time in ms between two hard reset attempts
    private static final int HARD_RESET_RETRY_TIMEOUT_MS = 2000;

    /**
     * Holds the outgoing queue and the priority that putMessage compares against; queue access is
     * synchronized on broker.queue in putMessage and pollMessage.
     */
    private final RequestQueue broker = new RequestQueue();
    /**
     * Guards state, the registration flags and the hanging and shutdown flags; it is reentrant, so
     * unbind can call hasConnected and setState while already holding it.
     */
    private final ReentrantLock deviceRegistrationLock = new ReentrantLock();
    /**
     * Serializes close, connect, hard reset, the write in sendPacket and each check of the
     * hard-reset retry loop; where both locks are needed, this one is taken first.
     */
    private final ReentrantLock connectionLock = new ReentrantLock();
    private final DeviceId deviceId;
    protected BleDeviceManager<? extends BLEDevice> bleDevicesManager;
    private final String mac;
    protected String name;
    /**
     * Milliseconds the hanging watchdog sleeps after bind or an unexpected disconnection before it
     * checks whether the device is still stuck.
     */
    protected int deviceRegistrationHangingDuration = 15000;
    private DeviceRegistrationListener deviceRegistrationListener;
    private Thread deviceRegistrationHangingThread;
    private Thread unlockRetryThread;
    /**
     * Packet id of the last accepted chunk; null means no chunked message is in progress, so any
     * continuation packet is discarded.
     */
    private Byte previousChunkPacketId;
    /**
     * Sized to the full length of the message type, with the message id at index 0 and the chunk
     * bodies after it.
     */
    private byte[] currentChunkedMessage;
    /**
     * Next write index into currentChunkedMessage; it starts at 1 because index 0 holds the
     * message id.
     */
    private int currentMessagePointer;
    private final DeviceType deviceType;
    private DeviceMode mode;
    private boolean hasRegistered;
    protected boolean requiresUpdate;
    protected boolean updatePossible;
    /**
     * Rolling id put in front of each outgoing packet; byte overflow wraps it from 127 to -128,
     * and reset and connectionHardReset set it back to 0.
     */
    private byte packetId;
    private boolean isUpdating;
    private boolean isHanging;
    private boolean hasShutdown;
    @NonNull
    private DeviceState state = DeviceState.NOT_CONNECTED;
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private boolean isPlugged = false;
    /**
     * Stays -1 until a register or battery message has been parsed.
     */
    private int batteryLevel = -1;
    private DeviceVersionInfo bleDeviceFirmwareChecksums;
    private BluetoothGattCharacteristic writeCharac;
    private BluetoothGattCharacteristic readCharac;
    private final FeatureStore featureStore = new FeatureStore();
    /**
     * Volatile because the GATT callback sets it while the descriptor retry thread polls it.
     */
    private volatile boolean descriptorWritten = false;
    private int failedPacketStreak = 0;
    private int characWriteRetry = 0;
    /// The number of times a packet can failed to get written on the tx characteristic before performing an hard-reset.
    private static final int FAILED_PACKET_STREAK_THRESHOLD = 80;
    private Thread hardResetRetryThread;
    private final ShortIdSource idPrinter;

    /**
     * Enqueue one message to send to the watch with normal priority.
     * @param message A message to send to the watch
     */
    public boolean putMessage(DeviceMessage message){
        // Succeeds only while the broker priority is NORMAL; after setPriorityMode selects another
        // priority this returns false.
        return putMessage(MessagePriority.NORMAL, message);
    }

    /**
     * Enqueues the message only if the given priority matches the broker's current priority.
     */
    public boolean putMessage(MessagePriority priority, DeviceMessage message) {
        RequestQueue broker = this.broker;
        boolean added = false;
        // A message whose priority differs from the broker's current one is dropped without being
        // queued, and false is returned.
        if (broker.priority.equals(priority)) {
            // Collection.add signals a full capacity-limited queue with IllegalStateException; the
            // message is then dropped and false is returned.
            try {
                synchronized (broker.queue) {
                    broker.queue.add(message);
                    added = true;
                }
            } catch (IllegalStateException e) {
                // the queue rejected the message
            }
        }
        if (added) {
            // The manager's consumer is woken only after a successful add, and only once the queue
            // lock has been released.
            bleDevicesManager.notifyConsumer();
        }
        return added;
    }

    public BLEDevice(DeviceId deviceId, String name, String mac,
                     BleDeviceManager<? extends BLEDevice> bleDevicesManager, DeviceType deviceType) {
        this.deviceId = deviceId;
        this.name = name;
        this.mac = mac;
        this.bleDevicesManager = bleDevicesManager;
        this.deviceType = deviceType;
        this.mode = DeviceMode.STANDARD;
        this.packetId = 0;
        this.idPrinter = new ShortIdSource() {
            @Override
            public String getShortId() {
                return BLEDevice.this.getShortId();
            }
        };
        // Save Bluetooth device.
        device = bleDevicesManager.getPermissionsManager().bluetoothAdapter.getRemoteDevice(this.mac);
    }

    /**
     * close, connect and connectionHardReset return without effect when this is false.
     */
    private boolean BLEOK(){
        return (bleDevicesManager.getPermissionsManager().bluetoothAdapter!=null);
    }

    /**
     * The label is ignored; every lock must be matched by connectionFlowUnlock on the same thread,
     * since ReentrantLock.unlock throws IllegalMonitorStateException otherwise.
     */
    private void connectionFlowLock(String locker){
        connectionLock.lock();
    }

    private void connectionFlowUnlock(String locker){
        connectionLock.unlock();
    }

    /**
     * The low seven bits hold the level and the top bit holds the plug flag. Example: 0xE4 gives
     * level 100 and plugged true; 0x32 gives level 50 and not plugged.
     */
    private void extractBatteryInfo(byte rawByte){
        batteryLevel = (byte)(rawByte&127);
        isPlugged = (byte)(rawByte>>7)!=0;
    }

    /**
     * Reads firmware checksums and battery info from a register message.
     *
     * @param bytes The raw payload from the watch.
     * @return whether the device firmware needs an update
     */
    private UpdateStatus extractRegisterInfo(byte[] bytes) {
        // Byte 0 is the message id, bytes 1–4 and 5–8 are the two checksums, and byte 9 is the
        // battery byte. The data always holds at least the id byte, so copyOfRange cannot throw
        // here and zero-pads a short message. Only the read at index 9 can raise the exception,
        // and it then leaves the battery level and plug flag as they were.
        try {
            // Extract checks and battery level
            bleDeviceFirmwareChecksums = new DeviceVersionInfo(
                    Arrays.copyOfRange(bytes, 1, 5),
                    Arrays.copyOfRange(bytes, 5, 9));
            extractBatteryInfo(bytes[9]);
        } catch (ArrayIndexOutOfBoundsException e) {
            // registration packet without checksums
        }

        // Check if we need firmware update
        try {
            // A FirmwareException is rethrown unchecked; onNewMessage releases the registration
            // lock before passing it on.
            return bleDevicesManager
                    .getFirmwareManager(deviceId)
                    .getUpdateStatus(deviceId, bleDeviceFirmwareChecksums);
        } catch (FirmwareException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both callers invoke this after releasing the registration lock; a true return from the
     * listener unbinds the device.
     */
    private void handleDeviceHangingState(){
        if (deviceRegistrationListener.onDeviceRegistrationHanging(this,hasRegistered)) {
            // the listener asked to drop the device
            unbind();
        }
    }

    /**
     * Handles the first packet of a message: byte 0 is the packet id and byte 1 the message id.
     * Any chunk in progress is abandoned, and unknown ids are dropped.
     */
    private void handleNewCharacteristic(byte[] value, byte packetId, byte messageId,
                                         byte[] body, int characSeq){
        previousChunkPacketId = null;
        currentChunkedMessage = null;
        currentMessagePointer = 1;
        MessageType messageType = MessageType.findByDeviceTypeAndId(deviceType, messageId);
        if (messageType == null) {
            return;
        }
        // A type larger than 19 bytes cannot fit in one 20-byte packet (one packet-id byte plus 19
        // message bytes), so it is assembled from chunks.
        if (messageType.getSize()>19) {
            // chunked message header
            if (value.length == 20) {
                currentChunkedMessage = new byte[messageType.getSize()];
                currentChunkedMessage[0] = messageId;
                newChunk(packetId, body);
            }
        } else if (value.length - 1 == messageType.getSize()) {
            onNewMessage(Arrays.copyOfRange(value, 1, value.length), characSeq);
        }
    }

    /**
     * Example for a 40-byte type: the header stores 18 bytes at indices 1–18 (pointer 19). The 21
     * bytes left exceed 18, so the next chunk must carry exactly 18 (pointer 37). The final chunk
     * must then carry exactly 3 bytes.
     */
    private void handleNewChunk(byte[] value, byte packetId, byte[] body, int characSeq){
        // A continuation is accepted only when its packet id is the previous id plus one, with
        // byte wrap (127 then -128). Any gap abandons the message, and later continuations are
        // ignored until a new header arrives.
        if (previousChunkPacketId == null || packetId != (byte) (previousChunkPacketId + 1)) {
            previousChunkPacketId = null;
        } else {
            int bufferSize = currentChunkedMessage.length - currentMessagePointer;
            // A middle chunk must be a full 18-byte body.
            if (bufferSize > 18) {
                if (body.length != 18) {
                    previousChunkPacketId = null;
                } else {
                    newChunk(packetId, body);
                }
            } else if (body.length == bufferSize) {
                newChunk(packetId, body);
                // The shared buffer itself is passed on, and the next header packet replaces it.
                onNewMessage(currentChunkedMessage, characSeq);
                previousChunkPacketId = null;
            } else {
                previousChunkPacketId = null;
            }
        }
    }

    /**
     * Only interrupts; the watchdog returns when the interrupt cuts its sleep short. An interrupt
     * that arrives outside the sleep stays pending, so the next sleep throws at once.
     */
    private void killDeviceRegistrationHangingThread(){
        if (deviceRegistrationHangingThread != null && deviceRegistrationHangingThread.isAlive()) {
            deviceRegistrationHangingThread.interrupt();
        }
    }

    private void killUnlockRetryThread(){
        if (unlockRetryThread != null && !unlockRetryThread.isInterrupted()) {
            unlockRetryThread.interrupt();
        }
    }

    /**
     * Called when a message arrives, either a register message, device configuration message,
     * continuation of the previous chunked message etc...
     * @param value Payload received in the rx characteristic
     */
    private void newCharacteristic(byte[] value, int characSeq){
        // Packets shorter than two bytes carry no message id and are ignored.
        if (value == null ||value.length<2) return;
        byte packetId = value[0];
        byte messageId = value[1];
        // The body excludes both the packet id and the message id.
        byte[] body = Arrays.copyOfRange(value,2,value.length);

        // message id -1 marks the continuation of a chunked message
        if (messageId == -1) {
            handleNewChunk(value, packetId, body, characSeq);
        } else {
            handleNewCharacteristic(value, packetId, messageId, body, characSeq);
        }
    }

    /**
     * Callers check sizes first, so the copy always fits. The header's 18 bytes go into indices
     * 1–18 of a buffer of at least 20 bytes.
     */
    private void newChunk(byte packetId, byte[] body){
        System.arraycopy(body, 0, currentChunkedMessage, currentMessagePointer, body.length);
        currentMessagePointer += (body.length);
        previousChunkPacketId = packetId;
    }

    /**
     * Used to notify feature about new messages.
     * @param bleDevice This band
     * @param messageId Id of the incoming message
     * @param data Data if the incoming message
     */
    private void notifyFeaturesOfNewMessage(BLEDevice bleDevice,
                                            byte messageId, byte[] data) {
        // Each feature callback runs as its own task on the executor, after this method returns.
        // The features list lock is held only while the tasks are submitted.
        FeatureStore featureStore = this.featureStore;
        synchronized (featureStore.features) {
            int size = featureStore.features.size();
            for (int i = 0; i < size; i++) {
                Feature feature = featureStore.features.get(i);
                if (!featureStore.executor.isShutdown()) {
                    featureStore.executor.execute(() -> feature.onNewMessage(bleDevice, messageId, data));
                }
            }
        }
    }

    private void notifyFeaturesOfStateChange(DeviceEvent.DeviceEventKind kind) {
        // The snapshot is taken once, under the registration lock, so every feature sees the same
        // state, battery and plug values even if the state changes before the tasks run.
        DeviceStateBundle bundle = getBleDeviceState();
        FeatureStore featureStore = this.featureStore;
        synchronized (featureStore.features) {
            int size = featureStore.features.size();
            for (int i = 0; i < size; i++) {
                Feature feature = featureStore.features.get(i);
                if (!featureStore.executor.isShutdown()) {
                    featureStore.executor.execute(() -> feature.onBLEDeviceStateChange(kind, bundle));
                }
            }
        }
    }

    /**
     * The shutdown flag and the retry thread are set under the lock. The first unlock is then sent
     * at once, outside the lock, and the thread resends while the state is READY or REGISTERING.
     */
    private void onBLEReady(){
        registrationFlowLock("onBLEReady");
        hasShutdown = false;
        startUnlockRetryThread();
        registrationFlowUnlock("onBLEReady");
        sendUnlock();
    }

    private void onHardReset(){
        // A hard reset is handled like an unexpected disconnection: the watchdog restarts unless
        // the device announced power-off, and the listener is told it is registering again.
        unexpectedDisconnection();
    }

    /**
     * Callback when a message arrives. Handle for example register confirmation etc ...
     * @param data the message, starting with its id
     * @param characSeq sequence number of the characteristic, sent back with sync info
     */
    private void  onNewMessage(byte[] data, int characSeq){
        // Each branch releases the registration lock exactly once before it calls putMessage or a
        // listener. Any complete message stops the unlock resends.
        registrationFlowLock("onNewMessage");
        killUnlockRetryThread();
        byte messageId = data[0];

        // Handle bootloader requests
        if (messageId == MessageType.DEVICE_TO_SMARTPHONE_PROGRAM_DOWNLOAD_REQUEST.getMessageId()) {
            killDeviceRegistrationHangingThread();
            isHanging = false;
            // Only the first bootloader request changes flags and state. The listener hears of it
            // only when no update is already running; repeated requests while IN_BOOTLOADER do
            // nothing more.
            if (state != DeviceState.IN_BOOTLOADER) {
                requiresUpdate = true;
                updatePossible = true;
                hasRegistered = false;
                setState(DeviceState.IN_BOOTLOADER);
                if (!isUpdating) {
                    registrationFlowUnlock("onNewMessage");
                    deviceRegistrationListener.onDeviceRequiresUpdate(this, true);
                } else {
                    registrationFlowUnlock("onNewMessage");
                }
            } else {
                registrationFlowUnlock("onNewMessage");
            }

            // Handle sync request from the watch.
        } else if (messageId == MessageType.DEVICE_TO_SMARTPHONE_SYNC_REQ.getMessageId()) {
            // The reply echoes the 4-byte request id at offsets 1–4 and puts the characteristic
            // sequence number in 4 bytes at offsets 5–8; the sync-info size must be at least 9.
            registrationFlowUnlock("onNewMessage");
            // copyOfRange zero-pads the request id if the sync request is shorter than five bytes.
            byte[] requestId = Arrays.copyOfRange(data, 1, 5);
            MessageType syncInfoMessage = MessageType.SMARTPHONE_TO_DEVICE_SYNC_INFO;
            byte[] payload = new byte[syncInfoMessage.getSize()];
            payload[0] = syncInfoMessage.getMessageId();
            System.arraycopy(requestId, 0, payload, 1, requestId.length);
            System.arraycopy(ByteUtils.intToBytes(characSeq), 0, payload, 5, 4);
            putMessage(new DeviceMessage(payload, 9, 13));

            // Handle registration
        } else if (messageId == MessageType.DEVICE_TO_SMARTPHONE_REGISTER.getMessageId()) {
            killDeviceRegistrationHangingThread();
            isHanging = false;
            // Registration is evaluated only when the device is not already in a registered state.
            if (state != DeviceState.REGISTERED &&
                    state != DeviceState.REGISTERED_REQUIRES_UPDATE) {

                UpdateStatus exists;
                try {
                    exists = extractRegisterInfo(data);
                } catch (IllegalStateException e) {
                    registrationFlowUnlock("onNewMessage");
                    throw e;
                }
                // With no update needed, firstRegistration is true only the first time since the
                // last reset, so re-registration after a reconnect reports false.
                if(exists==UpdateStatus.NONE){
                    requiresUpdate = false;
                    updatePossible = false;
                    boolean firstRegistration = !hasRegistered;
                    hasRegistered = true;
                    setState(DeviceState.REGISTERED);
                    registrationFlowUnlock("onNewMessage");
                    byte[] registerAckMessage = {MessageType.SMARTPHONE_TO_DEVICE_REGISTER_ACK.getMessageId()};
                    putMessage(new DeviceMessage(registerAckMessage));
                    deviceRegistrationListener.onDeviceRegistered(this,firstRegistration);
                }else{
                    // The acknowledgement is still sent when an update is needed, and the listener
                    // learns whether the update is possible unless one is already running.
                    requiresUpdate = true;
                    updatePossible = exists==UpdateStatus.UPDATE_POSSIBLE;
                    setState(DeviceState.REGISTERED_REQUIRES_UPDATE);
                    registrationFlowUnlock("onNewMessage");
                    byte[] registerAckMessage = {MessageType.SMARTPHONE_TO_DEVICE_REGISTER_ACK.getMessageId()};
                    putMessage(new DeviceMessage(registerAckMessage));
                    if (!isUpdating) deviceRegistrationListener.onDeviceRequiresUpdate(this, exists==UpdateStatus.UPDATE_POSSIBLE);
                }
            } else {
                // Already registered: ack the register message again
                registrationFlowUnlock("onNewMessage");
                byte[] registerAckMessage = {MessageType.SMARTPHONE_TO_DEVICE_REGISTER_ACK.getMessageId()};
                putMessage(new DeviceMessage(registerAckMessage));
            }
        } else if (messageId == MessageType.DEVICE_TO_SMARTPHONE_POWER_OFF.getMessageId()) {
            // Byte 1 carries the power-off reason code.
            PowerOffReasonCode reason = PowerOffReasonCode.fromByte(data[1]);
            killDeviceRegistrationHangingThread();
            isHanging = false;
            // Once set, this flag stops unexpectedDisconnection from restarting the hanging
            // watchdog.
            hasShutdown = true;
            registrationFlowUnlock("onNewMessage");
            // The state moves to DISCONNECTING only if the listener returns true.
            if (deviceRegistrationListener.onDeviceInitiatedShutdown(this, reason)) {
                // only disconnect if we get confirmation
                setState(DeviceState.DISCONNECTING);
            }
        } else if (messageId == MessageType.DEVICE_TO_SMARTPHONE_BATTERY_LEVEL.getMessageId()) {
            registrationFlowUnlock("onNewMessage");
            // Byte 1 uses the same level-and-plug layout as the register message's battery byte.
            extractBatteryInfo(data[1]);
            notifyFeaturesOfStateChange(DeviceEvent.DeviceEventKind.BATTERY);
        } else {
            registrationFlowUnlock("onNewMessage");
        }

        // Inform features about a new message that can be interesting
        if(MessageType.isNotRegisterOrSyncRequest(data)) {
            notifyFeaturesOfNewMessage(this, messageId, Arrays.copyOfRange(data, 1, data.length));
        }
    }

    /**
     * Clears the flags and chunk state and restarts packet ids at 0. It leaves the state, battery,
     * checksums and characteristics untouched; bind and unbind call it while holding the
     * registration lock.
     */
    private void reset(){
        hasRegistered = false;
        requiresUpdate = false;
        updatePossible =false;
        isUpdating = false;
        isHanging = false;
        hasShutdown = false;
        previousChunkPacketId = null;
        currentChunkedMessage = null;
        currentMessagePointer = 0;
        packetId = 0;
    }

    /**
     * Find the characteristic on the device that will receive data from the application.
     *
     * @return true if found, otherwise false (cannot talk to the watch)
     */
    @SuppressLint("MissingPermission")
    private boolean setReadCharacteristic(){
        // Returns false only when the service itself is absent.
        if (gatt.getService(Properties.SERVICE_UUID) == null) {
            return false;
        }

        readCharac = gatt.getService(Properties.SERVICE_UUID).getCharacteristic(Properties.READ_CHARACTERISTIC_UUID);
        // This enables delivery on the local side only; the remote side needs the notification
        // descriptor write done in handleServicesDiscovery.
        gatt.setCharacteristicNotification(readCharac, true);

        return true;
    }

    /**
     * Find the characteristic on the device that will send data to the watch.
     *
     * @return true if found, otherwise false (cannot talk to the watch)
     */
    @SuppressLint("MissingPermission")
    private boolean setWriteCharacteristic(){
        if (gatt.getService(Properties.SERVICE_UUID) == null) {
            return false;
        }

        writeCharac = gatt.getService(Properties.SERVICE_UUID).getCharacteristic(Properties.WRITE_CHARACTERISTIC_UUID);
        // With no-response writes, the boolean from writeCharacteristic only says whether the
        // write was started; sendPacket counts the false results.
        writeCharac.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

        return true;
    }

    /**
     * Any earlier watchdog is interrupted first, so its timer does not fire for an older attempt.
     */
    private void startDeviceRegistrationHangingThread(){
        killDeviceRegistrationHangingThread();
        deviceRegistrationHangingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The duration is read when the thread starts sleeping, so
                    // setDeviceRegistrationHangingDuration only affects watchdogs started later.
                    Thread.sleep(deviceRegistrationHangingDuration);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                registrationFlowLock("startDeviceRegistrationHangingThread");
                if (state == DeviceState.REGISTERING
                        || state == DeviceState.HARD_RESET_AWAITING_RECONNECTION
                        || state == DeviceState.CONNECTING) {
                    // The device is marked hanging even during an update; the decision is then
                    // deferred until setUpdating is called after the update.
                    isHanging = true;
                    registrationFlowUnlock("startDeviceRegistrationHangingThread");
                    if (!isUpdating) {
                        handleDeviceHangingState();
                    }
                } else {
                    registrationFlowUnlock("startDeviceRegistrationHangingThread");
                }
            }
        });
        deviceRegistrationHangingThread.start();
    }

    private void startUnlockRetryThread(){
        killUnlockRetryThread();
        unlockRetryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Send unlock until registered
                while (true) {
                    try {
                        // The first resend comes 1.5 s after the direct send in onBLEReady.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                    registrationFlowLock("startUnlockRetryThread");
                    // The loop ends at the first check that finds another state, for example
                    // REGISTERED. sendUnlock runs outside the lock.
                    if (state == DeviceState.REGISTERING || state == DeviceState.READY) {
                        registrationFlowUnlock("startUnlockRetryThread");
                        sendUnlock();
                    } else {
                        registrationFlowUnlock("startUnlockRetryThread");
                        break;
                    }
                }
            }
        });
        unlockRetryThread.start();
    }

    /**
     * Only acts from NOT_CONNECTED, DISCONNECTING or DISCONNECTED; in any other state it only
     * replaces the listener. The reset, the REGISTERING state and the watchdog start happen under
     * the lock, and connect and the listener callback come after it is released.
     */
    public void bind(@NonNull  DeviceRegistrationListener listener){
        registrationFlowLock("bind");
        this.deviceRegistrationListener = listener;
        if (state != DeviceState.NOT_CONNECTED && state != DeviceState.DISCONNECTING
                && state != DeviceState.DISCONNECTED) {
            registrationFlowUnlock("bind");
            return;
        }

        reset();
        setState(DeviceState.REGISTERING);
        startDeviceRegistrationHangingThread();
        registrationFlowUnlock("bind");
        connect();
        listener.onDeviceRegistering(this, true);
    }

    /**
     * Each of the 16 output bytes is the XOR of two input bytes at fixed positions. The input must
     * be at least 16 bytes long, or an ArrayIndexOutOfBoundsException is thrown; sendUnlock passes
     * deviceId.toByteArray().
     */
    public byte[] buildCypher(byte[] serialNumber){  // build the cypher
        byte[] result = new byte[16];
        result[0] = (byte)(serialNumber[0]^serialNumber[12]);
        result[1] = (byte)(serialNumber[1]^serialNumber[4]);
        result[2] = (byte)(serialNumber[2]^serialNumber[8]);
        result[3] = (byte)(serialNumber[3]^serialNumber[14]);
        result[4] = (byte)(serialNumber[4]^serialNumber[6]);
        result[5] = (byte)(serialNumber[5]^serialNumber[9]);
        result[6] = (byte)(serialNumber[6]^serialNumber[11]);
        result[7] = (byte)(serialNumber[7]^serialNumber[14]);
        result[8] = (byte)(serialNumber[8]^serialNumber[9]);
        result[9] = (byte)(serialNumber[9]^serialNumber[13]);
        result[10] =(byte)( serialNumber[2] ^ serialNumber[10]);
        result[11] =(byte)( serialNumber[7] ^ serialNumber[11]);
        result[12] =(byte)( serialNumber[12] ^ serialNumber[0]);
        result[13] =(byte)( serialNumber[15] ^ serialNumber[13]);
        result[14] =(byte)( serialNumber[3] ^ serialNumber[14]);
        result[15] =(byte)( serialNumber[5] ^ serialNumber[15]);
        return result;
    }

    /**
     * Calling this closes the underlying bluetooth Gatt object.
     * The device will be disconnected.
     */
    @SuppressLint("MissingPermission")
    public void close(){
        connectionFlowLock("close");
        if (!BLEOK()) {
            connectionFlowUnlock("close");
            return;
        }
        // DISCONNECTED is not one of the states sendPacket accepts, so a later send returns false
        // before it reaches the nulled gatt.
        killHardResetRetryThread();
        setState(DeviceState.DISCONNECTED);
        if (gatt!=null) {
            gatt.close();
            gatt=null;
        }
        connectionFlowUnlock("close post closing");
    }

    /**
     * Moves the device to the connecting state if Bluetooth is available and a Bluetooth
     * device is known.
     */
    @SuppressLint("MissingPermission")
    public void connect(){
        // Only moves the state to CONNECTING; the GATT object is supplied separately through
        // setBluetoothGatt.
        connectionFlowLock("connect");
        if (!BLEOK()) {
            connectionFlowUnlock("connect");
            return;
        }
        if (device == null) {
            connectionFlowUnlock("connect");
            return;
        }
        setState(DeviceState.CONNECTING);
        connectionFlowUnlock("connect post connection");
    }

    /**
     * Call this to perform a hard reset on the underlying gatt object.
     */
    public void connectionHardReset(boolean immediate) {
        // Repeated calls while already awaiting reconnection only reset the packet id. The gatt is
        // closed but its reference is kept.
        connectionFlowLock("connectionHardReset");
        if (!BLEOK()) {
            connectionFlowUnlock("connectionHardReset");
            return;
        }
        if (state != DeviceState.HARD_RESET_AWAITING_RECONNECTION) {
            setState(DeviceState.HARD_RESET_AWAITING_RECONNECTION);
            if (gatt != null) {
                gatt.close();
            }
            if (immediate) {
                // onHardReset runs on its own thread, so the listener callback is not made while
                // this caller holds the connection lock.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onHardReset();
                    }
                }).start();
            }
        }
        packetId = 0;
        connectionFlowUnlock("connectionHardReset post closing");
    }

    @Override
    public boolean equals(Object o){
        // Any BLEDevice subclass instance is accepted and compared by device id only.
        if (o==null) return false;
        if (!BLEDevice.class.isAssignableFrom(o.getClass())) return false;
        return deviceId.equals(((BLEDevice)o).deviceId);
    }

    /**
     * Returns the firmware checksums reported by the device at registration
     * @return The device fw checksums
     */
    public DeviceVersionInfo getBleDeviceFirmwareChecksums() {
        return bleDeviceFirmwareChecksums;
    }

    /**
     * The state, battery level and plug flag are read together under one lock, so the bundle is
     * consistent.
     */
    public DeviceStateBundle getBleDeviceState(){
        registrationFlowLock("setBleDeviceStateListener");
        try {
            return new DeviceStateBundle(this, state, batteryLevel, isPlugged);
        } finally {
            registrationFlowUnlock("setBleDeviceStateListener");
        }
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    @Override
    public DeviceId getDeviceId(){
        return deviceId;
    }

    @NonNull
    public FeatureStore getFeatureStore() {
        return this.featureStore;
    }

    public String getMac(){
        return mac;
    }

    public DeviceMode getMode() {
        return mode;
    }

    public String getName(){
        return name;
    }

    public String getSerialNumber(){
        return deviceId.getSerialNumber();
    }

    @Override
    public String getShortId(){
        // Formed from the device id's string form, a slash and the MAC.
        return deviceId + "/" + mac;
    }

    public DeviceState getState(){
        return state;
    }

    /**
     * Reacts only to a successful write of the read characteristic's notification descriptor.
     * Setting the flag first stops the retry thread; READY is set with the connection lock held
     * before the registration lock, as in close.
     */
    public void handleDescriptorWrite(BluetoothGattDescriptor descriptor, int status){
        if (descriptor.equals(readCharac.getDescriptor(Properties.NOTIFICATION_DESCRIPTOR_UUID))
                && status == BluetoothGatt.GATT_SUCCESS) {
            descriptorWritten = true;
            connectionFlowLock(getShortId() + " Descriptor written");
            setState(DeviceState.READY);
            connectionFlowUnlock(getShortId() + " Descriptor written");
            onBLEReady();
        }
    }

    public void handleDeviceCharacteristicChanged(byte[] data, int charac_seq){
        // The sequence number is carried through to the sync-info reply in onNewMessage.
        newCharacteristic(data, charac_seq);
    }

    @SuppressLint("MissingPermission")
    public void handleServicesDiscovery(BluetoothGatt gatt){
        if (setWriteCharacteristic() && setReadCharacteristic()) {
            final BluetoothGattDescriptor descriptor = readCharac.getDescriptor(Properties.NOTIFICATION_DESCRIPTOR_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            descriptorWritten = false;
            gatt.writeDescriptor(descriptor);
            characWriteRetry = 0;
            // Retry writing the descriptor until it is confirmed
            new Thread(new Runnable() {
                @SuppressLint("MissingPermission")
                @Override
                public void run() {
                    // An interrupt only cuts the current 200 ms sleep short. The loop ends on
                    // confirmation or after ten rewrites.
                    while (true) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        if (descriptorWritten) {
                            break;
                        }
                        if (characWriteRetry < MAX_CHARAC_WRITE_RETRY) {
                            gatt.writeDescriptor(descriptor);
                            characWriteRetry++;
                        } else {
                            break;
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * True for every state except NOT_CONNECTED, DISCONNECTING and DISCONNECTED, so CONNECTING and
     * HARD_RESET_AWAITING_RECONNECTION count as connected.
     */
    public boolean hasConnected() {
        registrationFlowLock("hasConnected");
        try {
            return !(state == DeviceState.NOT_CONNECTED ||
                    state == DeviceState.DISCONNECTING ||
                    state == DeviceState.DISCONNECTED);
        } finally {
            registrationFlowUnlock("hasConnected");
        }
    }

    public boolean hasShutDown(){
        registrationFlowLock("hasShutDown");
        try {
            return hasShutdown;
        } finally {
            registrationFlowUnlock("hasShutDown");
        }
    }

    @Override
    public int hashCode(){
        return deviceId.hashCode();
    }

    public boolean isHanging(){
        registrationFlowLock("isHanging");
        try {
            return isHanging;
        } finally {
            registrationFlowUnlock("isHanging");
        }
    }

    public boolean isInBootloader(){
        registrationFlowLock("isInBootloader");
        try {
            return state == DeviceState.IN_BOOTLOADER;
        } finally {
            registrationFlowUnlock("isInBootloader");
        }
    }
    /**
     * Returns false for REGISTERED_REQUIRES_UPDATE.
     */
    public boolean isRegistered(){
        registrationFlowLock("isRegistered");
        try {
            return state == DeviceState.REGISTERED;
        } finally {
            registrationFlowUnlock("isRegistered");
        }
    }

    public boolean isRegisteredRequiresUpdate() {
        registrationFlowLock("isRegisteredRequiresUpdated");
        try {
            return state == DeviceState.REGISTERED_REQUIRES_UPDATE;
        } finally {
            registrationFlowUnlock("isRegisteredRequiresUpdate");
        }
    }

    /**
     * Includes the bootloader and update-required states as well as REGISTERED.
     */
    public boolean isUp() {
        registrationFlowLock("isUp");
        try {
            return state == DeviceState.REGISTERED || state == DeviceState.IN_BOOTLOADER ||
                   state == DeviceState.REGISTERED_REQUIRES_UPDATE;
        } finally {
            registrationFlowUnlock("isUp");
        }
    }

    public boolean isUpdating(){
        return isUpdating;
    }

    /**
     * An interrupt ends the retry loop at its next sleep.
     */
    public void killHardResetRetryThread() {
        if (hardResetRetryThread != null && hardResetRetryThread.isAlive()) {
            hardResetRetryThread.interrupt();
        }
    }

    @Override
    public void onInternetTimeAvailable(EpochResultListener epochResultListener) {
        registrationFlowLock("onInternetTimeAvailable");
        // Time sync starts only in REGISTERED, not in REGISTERED_REQUIRES_UPDATE; the task is
        // created after the lock is released.
        if (state == DeviceState.REGISTERED) {
            registrationFlowUnlock("onInternetTimeAvailable");
            // If device is registered, start epoch
            EpochSyncTask epochSynctask =
                    new EpochSyncTask(epochResultListener, this);
            epochSynctask.execute();
        } else {
            registrationFlowUnlock("onInternetTimeAvailable");
        }
    }

    @Nullable
    public DeviceMessage pollMessage(){
        RequestQueue broker = this.broker;
        synchronized (broker.queue) {
            return (DeviceMessage) broker.queue.poll();
        }
    }

    /**
     * Public so that callers outside this class can join the registration flow; each lock must be
     * paired with an unlock on the same thread.
     */
    public void registrationFlowLock(String locker){
        deviceRegistrationLock.lock();
    }

    public void registrationFlowUnlock(String locker){
        deviceRegistrationLock.unlock();
    }

    @Override
    public boolean requiresUpdate(){
        registrationFlowLock("requiresUpdate");
        try {
            return requiresUpdate;
        } finally {
            registrationFlowUnlock("requiresUpdate");
        }
    }

    /**
     * Drops every pending message; messages already taken by pollMessage are not affected.
     */
    public void resetMessageStack(){
        RequestQueue broker = this.broker;
        synchronized (broker) {
            broker.queue.clear();
        }
    }

    public boolean sendPacket(byte[] unencryptedMessage) {
        byte[] message = new byte[unencryptedMessage.length + 1];
        // The id is taken before the state check, so a dropped packet still advances the counter.
        message[0] = packetId++;
        System.arraycopy(unencryptedMessage, 0, message, 1, unencryptedMessage.length);

        connectionFlowLock("sendPacket");
        // Writes are allowed only in READY, REGISTERED and REGISTERED_REQUIRES_UPDATE; in
        // IN_BOOTLOADER this returns false.
        if (!DeviceState.READY.equals(state)
                && !DeviceState.REGISTERED.equals(state)
                && !DeviceState.REGISTERED_REQUIRES_UPDATE.equals(state)) {
            connectionFlowUnlock("sendPacket dropped");
            return false;
        }
        // The value is set and written under the connection lock, so concurrent senders cannot
        // overwrite the characteristic value between the two steps.
        writeCharac.setValue(message);
        @SuppressLint("MissingPermission") boolean status = gatt.writeCharacteristic(writeCharac);
        connectionFlowUnlock("sendPacket ready");

        if (status) {
            // Reset streak count
            failedPacketStreak = 0;
        } else {
            failedPacketStreak++;
            // Prevent BLE i/o error from persisting, reset BLE connection if too many writes fail consecutively.
            if (failedPacketStreak > FAILED_PACKET_STREAK_THRESHOLD) {
                // The streak restarts before the reset. connectionHardReset takes the connection
                // lock again, which this thread has already released.
                failedPacketStreak = 0;
                connectionHardReset(true);
            }
        }

        return status;
    }

    public void sendUnlock(){
        // Goes through putMessage at NORMAL priority, so the unlock is dropped while the broker is
        // in another priority mode.
        putMessage(DeviceMessageFactory.buildUnlock(buildCypher(deviceId.toByteArray()),
                bleDevicesManager.getPairingId()));
    }

    public void setBluetoothDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setBluetoothGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setDeviceRegistrationHangingDuration(int ms) {
        deviceRegistrationHangingDuration = ms;
    }

    public void setMode(DeviceMode mode) {
        this.mode = mode;
    }

    @Override
    public void setPriorityMode(MessagePriority mode) {
        RequestQueue broker = this.broker;
        synchronized (broker) {
            broker.priority = mode;
        }
    }

    public void setState(@NonNull DeviceState state){
        // The state is written under the lock, and features are notified after this call releases
        // its own hold.
        registrationFlowLock("setState");
        this.state = state;
        registrationFlowUnlock("setState");
        notifyFeaturesOfStateChange(DeviceEvent.DeviceEventKind.BLE_DEVICE_STATE);
    }

    public void setUpdating(boolean isUpdating){
        registrationFlowLock("setUpdating");
        boolean wasUpdating = this.isUpdating;
        this.isUpdating = isUpdating;
        registrationFlowUnlock("setUpdating");
        // The hanging decision deferred during an update is made now, on any call that follows a
        // running update. For example, a watchdog timeout during an update followed by
        // setUpdating(false) consults the listener here.
        if (wasUpdating && isHanging) {
            handleDeviceHangingState();
        }
    }

    /**
     * Every 2 s while the state stays HARD_RESET_AWAITING_RECONNECTION, it asks the manager for a
     * non-immediate hard reset. It stops at the first other state or on interrupt.
     */
    public void startHardResetRetryThread() {
        hardResetRetryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(HARD_RESET_RETRY_TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                    connectionFlowLock("startHardResetRetryThread");
                    if (state != DeviceState.HARD_RESET_AWAITING_RECONNECTION) {
                        connectionFlowUnlock("startHardResetRetryThread break");
                        break;
                    }
                    // The manager is called while this thread holds the connection lock; because
                    // the lock is reentrant, a call back into connectionHardReset on the same
                    // thread does not block.
                    bleDevicesManager.connectionHardReset(BLEDevice.this, false);
                    connectionFlowUnlock("startHardResetRetryThread prior to connectionHardReset");
                }
            }
        });
        hardResetRetryThread.start();
    }

    @Override
    public String toString(){
        return name + " " + deviceId + " " + mac;
    }

    /**
     * Acts only while hasConnected is true. The gatt is disconnected but not closed, and the
     * threads stop before the flags reset. Every feature is killed and removed, so later state
     * notifications reach no feature until features are added again.
     */
    public void unbind(){
        registrationFlowLock("unbind");
        if (hasConnected()) {
            setState(DeviceState.DISCONNECTING);
            if (gatt != null) {
                gatt.disconnect();
            }
            killUnlockRetryThread();
            killDeviceRegistrationHangingThread();
            reset();

            FeatureStore featureStore = this.featureStore;
            synchronized (featureStore.features) {
                int size = featureStore.features.size();
                for (int i = 0; i < size; i++) {
                    featureStore.features.get(i).kill(true);
                }
                featureStore.features.clear();
            }

            registrationFlowUnlock("unbind");
        } else {
            registrationFlowUnlock("unbind");
        }
    }

    /**
     * A disconnection outside REGISTERING restarts the watchdog, unless the device announced
     * power-off, and reports registering to the listener with false. During REGISTERING it only
     * stops the unlock resends. bind must have set the listener first.
     */
    public void unexpectedDisconnection(){
        registrationFlowLock("unexpectedDisconnection");
        // Unexpected disconnection
        if (state != DeviceState.REGISTERING) {
            if (!hasShutdown) {
                startDeviceRegistrationHangingThread();
            }
            registrationFlowUnlock("unexpectedDisconnection");
            deviceRegistrationListener.onDeviceRegistering(this, false);
        } else {
            killUnlockRetryThread();
            registrationFlowUnlock("unexpectedDisconnection");
        }
    }

    @Override
    public boolean update(FirmwareUpdateListener firmwareUpdateListener) {
        // Both flags are checked under the lock; the updater is created and started after the lock
        // is released.
        registrationFlowLock("update");
        try {
            if (!requiresUpdate) {
                return false;
            }

            if (!updatePossible) {
                return false;
            }
        } finally {
            registrationFlowUnlock("update");
        }

        try {
            bleDevicesManager
                    .getFirmwareManager(deviceId)
                    .createUpdater(bleDevicesManager, this, 256, firmwareUpdateListener)
                    .execute();
        } catch (FirmwareException e) {
            // A FirmwareException is rethrown unchecked, so callers see an IllegalStateException.
            throw new IllegalStateException("this should not happen", e);
        }

        return true;
    }

    /**
     * Immutable snapshot that the feature store passes to features on each state or battery
     * change.
     */
    public static class DeviceStateBundle {
        public final BLEDevice device;
        public final DeviceState state;
        public final int batteryLevel;
        public final boolean plugged;

        public DeviceStateBundle(BLEDevice device, DeviceState state, int batteryLevel, boolean plugged) {
            this.device = device;
            this.state = state;
            this.batteryLevel = batteryLevel;
            this.plugged = plugged;
        }

        @Override
        public final String toString() {
            return "DeviceStateBundle{" +
                    "bleDevice=" + device +
                    ", bleDeviceState=" + state +
                    ", batteryLevel=" + batteryLevel +
                    ", isPlugged=" + plugged +
                    '}';
        }
    }

    /**
     * Lets a consumer get this device's short id without holding a BLEDevice reference; the
     * constructor's instance delegates to getShortId.
     */
    public interface ShortIdSource {
        String getShortId();
    }
}
