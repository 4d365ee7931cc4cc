/*
 * Sets the device epoch by sending SET_EPOCH until the device acknowledges it or leaves the
 * REGISTERED state, then reports to an EpochResultListener. run holds lock while sending and
 * releases it only inside await. Because the handlers signal epochReceived under the same lock,
 * they cannot signal before run is waiting. A timed-out wait sends the message again, with no
 * limit on attempts.
 */
package com.telberia.device.b.c.epochsync;

import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.enums.DeviceState;
import com.telberia.device.feature.update.DeviceFeature;
import com.telberia.device.features.process.errors.DeviceConnectionError;
import com.telberia.device.messages.MessageType;
import com.telberia.device.model.device.DeviceEvent;
import com.telberia.device.model.device.DeviceMessage;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class EpochSyncTask extends DeviceFeature {
    public final EpochResultListener listener;
    public final int timeoutMs;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition epochReceived = lock.newCondition();

    /**
     * Set before the signal so that run, once woken, reports CONNECTION_LOST instead of onDone.
     */
    public boolean deviceLost = false;

    public EpochSyncTask(EpochResultListener listener, BLEDevice device) {
        this(listener, device, 1000);
    }

    public EpochSyncTask(EpochResultListener listener, BLEDevice device, int timeout) {
        super(device);
        this.listener = listener;
        this.timeoutMs = timeout;
        registerForBLEDeviceStateChange();
        registerForNewMessages();
    }

    @Override
    public final void handleBLEDeviceStateChange(DeviceEvent.DeviceEventKind deviceEventKind, BLEDevice.DeviceStateBundle deviceStateBundle) {
        if ((deviceEventKind == DeviceEvent.DeviceEventKind.BLE_DEVICE_STATE) &&
                (deviceStateBundle.state != DeviceState.REGISTERED)) {
            deviceLost = true;
            lock.lock();
            epochReceived.signal();
            lock.unlock();
        }
    }

    @Override
    public final void handleNewMessage(BLEDevice device, byte status, byte[] data) {
        // A generic ack names the acknowledged message in its first byte. Only acks of SET_EPOCH
        // wake run.
        if (status == MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK.getMessageId()
                && data[0] == MessageType.SMARTPHONE_TO_DEVICE_SET_EPOCH.getMessageId()) {
            lock.lock();
            epochReceived.signal();
            lock.unlock();
        }
    }

    @Override
    public final void run() {
        lock.lock();
        while (true) {

            // Send epoch set message
            byte[] epochPayload = new byte[MessageType.SMARTPHONE_TO_DEVICE_SET_EPOCH.getSize()];
            epochPayload[0] = MessageType.SMARTPHONE_TO_DEVICE_SET_EPOCH.getMessageId();
            putMessage(new DeviceMessage(epochPayload, 1));

            // await the acknowledgement or a loss of the device, resending on timeout
            try {
                if (epochReceived.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                    if (deviceLost) {
                        listener.onDeviceError(DeviceConnectionError.CONNECTION_LOST);
                    } else {
                        listener.onDone();
                    }
                    break;
                }
            } catch (InterruptedException e) {
                e.getMessage();
                Thread.currentThread().interrupt();
                // An interrupt ends the loop without any listener call.
                break;
            }
        }
        lock.unlock();
    }
}
