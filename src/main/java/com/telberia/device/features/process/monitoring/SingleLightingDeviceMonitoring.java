package com.telberia.device.features.process.monitoring;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.telberia.device.feature.update.DeviceFeature;
import com.telberia.device.feature.update.DeviceInfo;
import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.devicemanagement.BLESingleLightingDevice;
import com.telberia.device.devicemanagement.BLEDeviceConnectionManager;
import com.telberia.device.messages.MessageType;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Watches one lighting device's incoming messages and runs a background loop that waits on a
 * state-change signal.
 */
@Keep
public class SingleLightingDeviceMonitoring<M extends BLEDeviceConnectionManager> extends DeviceFeature {
    private static final boolean DEBUG = false;
    private static final String TAG = "SingleLightingDeviceMonitoring";

    /**
     * Guards stateChange; run must hold this lock while awaiting the condition.
     */
    private final Lock lock = new ReentrantLock();
    private final Condition stateChange = lock.newCondition();
    private M manager;
    private SingleLightingMonitoringListener singleLightingMonitoringListener;

    /**
     * Creates a SingleLightingDeviceMonitoring for a device, registering it for the device's new messages.
     *
     * @param device The device to be monitored.
     * @param manager The device manager; it is not stored.
     * @param singleLightingMonitoringListener The listener to be called.
     */
    public SingleLightingDeviceMonitoring(@NonNull BLESingleLightingDevice device,
                                          M manager,
                                          SingleLightingMonitoringListener singleLightingMonitoringListener) {
        // The device must reach the base class before registering, because registration needs the
        // device to route messages here.
        super(device);
        this.singleLightingMonitoringListener = singleLightingMonitoringListener;
        registerForNewMessages();
    }

    @Override
    public void handleNewMessage(BLEDevice bleDevice, byte type, byte[] data) {
        // Only status messages are handled; every other message type is ignored.
        if (type == MessageType.DEVICE_TO_SMARTPHONE_SEND_STATUS.getMessageId()) {
            DeviceInfo info = new DeviceInfo(data);
            info.toString();
            // the manager field is never assigned, so status handling always fails here
            throw new NullPointerException();
        }
    }

    @Override
    public void run() {
        // The loop ends only when the thread is interrupted, through the InterruptedException
        // catch.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                lock.lock();
                // Blocks until another thread signals stateChange or the thread is interrupted.
                stateChange.await();
                lock.unlock();
                // sleep for a period of time.
                Thread.sleep(1000 * 60 * 60);
                // the manager field is never assigned, so the follow-up always fails here
                throw new NullPointerException();
            } catch (InterruptedException e) {
                break;
            } finally {
                if (((ReentrantLock) lock).isHeldByCurrentThread()) {
                    lock.unlock();
                }
            }
        }
    }
}
