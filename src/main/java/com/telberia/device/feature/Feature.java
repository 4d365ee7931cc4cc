/*
 * Base for device tasks that run once on the store's cached thread pool and may receive device
 * messages and state changes. execute submits the feature at most once, records it in the
 * BLEDevice's FeatureStore and keeps the Future, which then drives isCompleted and kill. Messages
 * and state changes reach the handle methods only while that Future is running and the matching
 * register method was called; atomic features cannot register. Subclasses send through putMessage,
 * which hands messages to the BLEDevice queue, with NORMAL priority unless one is given.
 */
package com.telberia.device.feature;

import com.telberia.device.task.Task;
import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.model.device.DeviceEvent;
import com.telberia.device.model.device.DeviceMessage;
import com.telberia.device.model.device.MessagePriority;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Feature implements Runnable, Task, DeviceEvent {

    /**
     * Debug constants
     */
    private static final String TAG = "a";
    private final static boolean DEBUG = false;

    protected BLEDevice bleDevice;
    private FeatureStore featureStore;
    private Future<?> future;

    /**
     * Stays 0 for atomic features, so they all share the id 0. Non-atomic features get a random
     * UUID hash, and two such hashes can collide.
     */
    protected int uniqueId = 0;
    private boolean deviceUnbinding = false;
    private AtomicBoolean featureExecuted = new AtomicBoolean(false);

    private boolean isRegisteredForNewMessages = false;
    private boolean isRegisteredForBLEDeviceStateChange = false;

    public Feature(BLEDevice bleDevice) {
        this.bleDevice = bleDevice;
        this.featureStore = bleDevice.getFeatureStore();
        if (!isAtomic()) {
            this.uniqueId = UUID.randomUUID().hashCode();
        }
    }

    public abstract boolean isAtomic();

    public void handleNewMessage(BLEDevice bleDevice, byte commandCode, byte[] payload) {
    }

    public void handleBLEDeviceStateChange(DeviceEventKind deviceEventKind, BLEDevice.DeviceStateBundle deviceState) {
    }

    public final void onBLEDeviceStateChange(DeviceEventKind deviceEventKind, BLEDevice.DeviceStateBundle deviceState) {
        if (!isCompleted() && isRegisteredForBLEDeviceStateChange) {
            handleBLEDeviceStateChange(deviceEventKind, deviceState);
        }
    }

    public final void onNewMessage(BLEDevice bleDevice, byte commandCode, byte[] payload) {
        if (!isCompleted() && isRegisteredForNewMessages) {
            handleNewMessage(bleDevice, commandCode, payload);
        }
    }

    public final void deregisterForBLEDeviceStateChange() {
        this.isRegisteredForBLEDeviceStateChange = false;
    }

    public final void registerForBLEDeviceStateChange() {
        if (isAtomic()) {
            throw new IllegalStateException("Feature is atomic");
        }
        this.isRegisteredForBLEDeviceStateChange = true;
    }

    public final void deregisterForNewMessages() {
        this.isRegisteredForNewMessages = false;
    }

    public final void registerForNewMessages() {
        if (isAtomic()) {
            throw new IllegalStateException("Feature is atomic");
        }
        this.isRegisteredForNewMessages = true;
    }

    public boolean isDeviceUnbinding() {
        return deviceUnbinding;
    }

    /**
     * Also true before execute has set a Future. An unstarted feature therefore counts as
     * completed, gets no messages, and may be dropped by FeatureStore's cleanup.
     */
    public final boolean isCompleted() {
        return this.future == null || this.future.isCancelled() || this.future.isDone();
    }

    /**
     * Kills this task.
     *
     * @param deviceUnbinding indicates if the deletion of the feature is caused by an unbind of the corresponding bleDevice
     * @return true if the cancellation was requested. False if the task was not started or is already finished.
     */
    public boolean kill(boolean deviceUnbinding) {
        if (this.future != null && !this.future.isDone()) {
            // Recorded before cancelling, so that once the feature's thread is interrupted it can
            // read through isDeviceUnbinding why it was stopped.
            this.deviceUnbinding = deviceUnbinding;
            this.future.cancel(true);
            return true;
        }
        return false;
    }

    public int execute() {
        // getAndSet makes a second call a no-op that only returns the id. If the executor is
        // already shut down, the flag stays set and the feature never runs.
        if (!featureExecuted.getAndSet(true)) {
            ExecutorService executorService = featureStore.executor;
            if (!executorService.isShutdown()) {
                // Adding the feature and storing its Future under the same lock keeps the
                // scheduled cleanup from dropping it in between. The cleanup treats a null Future
                // as completed.
                synchronized (featureStore.features) {
                    featureStore.features.add(this);
                    this.setFuture(executorService.submit(this));
                }
            }
        }
        return uniqueId;
    }

    public final void setFuture(Future<?> future) {
        this.future = future;
    }

    public final void putMessage(MessagePriority messagePriority, DeviceMessage deviceMessage) {
        this.bleDevice.putMessage(messagePriority, deviceMessage);
    }

    public final void putMessage(DeviceMessage deviceMessage) {
        this.putMessage(MessagePriority.NORMAL, deviceMessage);
    }
}
