/*
 * Sends one message to a device and waits for an acknowledgement, then reports the outcome to an
 * ActionListener. The constructors build a ResponseWaiter that queues the message through
 * putMessage and treats a response as an ack when its first byte equals the first payload byte;
 * they also register this feature for incoming messages and device state changes. While the waiter
 * thread waits, the two handlers update its fields under its lock and signal its condition. run
 * starts the waiter and joins it, removes both registrations, and then reports done,
 * DEVICE_REQUIRES_UPDATE or UNREACHABLE.
 */
package com.telberia.device.b.c.ackwait;

import androidx.annotation.NonNull;

import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.enums.DeviceState;
import com.telberia.device.feature.update.DeviceFeature;
import com.telberia.device.features.process.errors.DeviceError;
import com.telberia.device.features.process.listener.ActionListener;
import com.telberia.device.messages.MessageType;
import com.telberia.device.model.device.DeviceEvent;
import com.telberia.device.model.device.DeviceMessage;

import java.util.concurrent.locks.ReentrantLock;

public class ConnectionWaiter extends DeviceFeature {

    public final ResponseWaiter waiter;
    public ActionListener listener;
    /**
     * Read by isAck on the waiter thread. It is assigned after the waiter object is built, which
     * is in time because the waiter is only started in run.
     */
    public final byte expectedByte;
    /**
     * Every isAck call overwrites it, so it holds the verdict on the last response checked. run
     * uses it to choose between onDone and UNREACHABLE.
     */
    public boolean ackReceived = false;

    public ConnectionWaiter(@NonNull BLEDevice device, DeviceMessage message, MessageType messageType,
                            ActionListener listener) {
        this(device, message, messageType, listener, true);
    }

    public ConnectionWaiter(@NonNull BLEDevice device, DeviceMessage message, MessageType messageType,
                            ActionListener listener, boolean checkRegisteredStatus) {
        super(device);
        waiter = new ResponseWaiter(device, message, messageType, checkRegisteredStatus) {
            @Override
            public final void sendMessage(DeviceMessage message) {
                putMessage(message);
            }

            @Override
            public final boolean isAck(byte[] response) {
                // A response counts as an ack when its first byte equals the first payload byte of
                // the sent message; a null or empty response is not an ack.
                boolean isAck = response != null && response.length > 0 && expectedByte == response[0];
                ackReceived = isAck;
                return isAck;
            }
        };
        // The payload must have at least one byte. Its first byte is the value an ack has to echo.
        expectedByte = message.payload[0];
        this.listener = listener;
        registerForNewMessages();
        registerForBLEDeviceStateChange();
    }

    /**
     * This constructor leaves listener unset. run calls the listener on every ending except an
     * interrupt without unbinding, so listener has to be assigned before run.
     */
    public ConnectionWaiter(@NonNull BLEDevice device, DeviceMessage message, MessageType messageType,
                            boolean checkRegisteredStatus) {
        super(device);
        waiter = new ResponseWaiter(device, message, messageType, checkRegisteredStatus) {
            @Override
            public final void sendMessage(DeviceMessage message) {
                putMessage(message);
            }

            @Override
            public final boolean isAck(byte[] response) {
                boolean isAck = response != null && response.length > 0 && expectedByte == response[0];
                ackReceived = isAck;
                return isAck;
            }
        };
        expectedByte = message.payload[0];
        registerForNewMessages();
        registerForBLEDeviceStateChange();
    }

    public final int getUniqueId() {
        return uniqueId;
    }

    @Override
    public final void handleBLEDeviceStateChange(DeviceEvent.DeviceEventKind deviceEventKind, BLEDevice.DeviceStateBundle deviceStateBundle) {
        // The registered flag decides whether the waiter resends after a timeout. In registered
        // mode only REGISTERED counts; otherwise a device needing an update or in the bootloader
        // also counts.
        if (waiter.registeredMode) {
            waiter.registered = (deviceStateBundle.state == DeviceState.REGISTERED);
        } else {
            waiter.registered =
                    (deviceStateBundle.state == DeviceState.REGISTERED
                            || deviceStateBundle.state == DeviceState.REGISTERED_REQUIRES_UPDATE
                            || deviceStateBundle.state == DeviceState.IN_BOOTLOADER);
        }
        // A device that needs an update or is in the bootloader marks requiresUpdate. Only in
        // registered mode is the waiter woken, and its loop then breaks because registeredMode and
        // requiresUpdate are both set.
        if ((deviceEventKind == DeviceEvent.DeviceEventKind.BLE_DEVICE_STATE) &&
                ((deviceStateBundle.state == DeviceState.REGISTERED_REQUIRES_UPDATE) ||
                        (deviceStateBundle.state == DeviceState.IN_BOOTLOADER))) {
            ReentrantLock lock = waiter.lock;
            lock.lock();
            waiter.requiresUpdate = true;
            if (waiter.registeredMode) {
                waiter.responseReady.signal();
            }
            lock.unlock();
        }
    }

    @Override
    public final void handleNewMessage(final BLEDevice device, final byte status, final byte[] data) {
        // Only replies whose status matches the expected message type reach the waiter. The signal
        // wakes its await, and isAck then decides whether the waiter stops or keeps waiting.
        if (status == waiter.messageType.getMessageId()) {
            waiter.lock.lock();
            waiter.response = data;
            waiter.responseReady.signal();
            waiter.lock.unlock();
        }
    }

    @Override
    public final void run() {
        waiter.start();
        try {
            waiter.join();
        } catch (InterruptedException e) {
            // An interrupt of the thread running run also stops the waiter. The listener hears
            // about it only when the device is unbinding.
            waiter.interrupt();
            if (isDeviceUnbinding()) {
                listener.onDeviceError(DeviceError.CONNECTION_LOST);
            }
            deregisterForBLEDeviceStateChange();
            deregisterForNewMessages();
            return;
        }

        // Every outcome removes both registrations.
        if (waiter.requiresUpdate && waiter.registeredMode) {
            deregisterForBLEDeviceStateChange();
            deregisterForNewMessages();
            listener.onDeviceError(DeviceError.DEVICE_REQUIRES_UPDATE);
        } else {
            if (ackReceived) {
                deregisterForBLEDeviceStateChange();
                deregisterForNewMessages();
                listener.onDone();
            } else {
                deregisterForBLEDeviceStateChange();
                deregisterForNewMessages();
                listener.onDeviceError(DeviceError.UNREACHABLE);
            }
        }
    }
}
