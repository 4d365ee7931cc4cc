/*
 * A thread that sends a message and then waits on responseReady for an acknowledgement, resending
 * whenever a wait times out. Subclasses supply sendMessage and isAck, while other threads set
 * response, registered and requiresUpdate and signal the condition. The loop holds lock except
 * inside await, so a handler that signals must wait until the loop is actually waiting.
 */
package com.telberia.device.b.c.ackwait;

import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.messages.MessageType;
import com.telberia.device.model.device.DeviceMessage;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class ResponseWaiter extends Thread {
    public final int defaultTimeoutMs;
    public final BLEDevice device;
    public final DeviceMessage message;
    public final boolean registeredMode;
    public boolean registered;
    public long timeoutMs;
    public long startTime;
    public final MessageType messageType;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition responseReady = lock.newCondition();
    public byte[] response;
    /**
     * Timeouts and non-ack replies both count here. Once the count reaches 7, the next wake-up
     * ends the loop, so without an ack there are at most 8 sends (the first plus 7 resends).
     */
    public int retryCount;
    public boolean requiresUpdate;

    public abstract void sendMessage(DeviceMessage message);

    public abstract boolean isAck(byte[] response);

    public ResponseWaiter(BLEDevice device, DeviceMessage message, MessageType messageType,
                          boolean checkRegisteredStatus) {
        this.device = device;
        this.message = message;
        this.messageType = messageType;
        this.registeredMode = checkRegisteredStatus;
        this.defaultTimeoutMs = 1000;
        this.retryCount = 0;
    }

    @Override
    public final void run() {
        lock.lock();
        // In registered mode, a device that already needs an update ends the thread at once and
        // nothing is sent.
        requiresUpdate = device.requiresUpdate();
        if (registeredMode && requiresUpdate) {
            lock.unlock();
            return;
        }
        // If the device is not ready, nothing is sent now but the wait still runs. A later state
        // change that sets registered lets the timeout branch resend.
        registered = registeredMode ? device.isRegistered() : device.isUp();
        if (registered) {
            sendMessage(message);
        }
        timeoutMs = defaultTimeoutMs;
        startTime = System.currentTimeMillis();
        while (!Thread.currentThread().isInterrupted()) {
            try {
                if (responseReady.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                    // Response received in time. Check whether we want an ack.
                    if ((registeredMode && requiresUpdate) || isAck(response)) {
                        break;
                    }
                    // response not received but intermediate response instead.
                    // Let's wait for the rest.
                    if (retryCount >= 7) {
                        break;
                    }
                    retryCount++;
                    // Let's wait for the remaining time only.
                    timeoutMs = defaultTimeoutMs - System.currentTimeMillis() + startTime;
                } else {
                    // timeout, let's retry.
                    if (retryCount >= 7) {
                        break;
                    }
                    retryCount++;
                    if (registered) {
                        sendMessage(message);
                    }
                    timeoutMs = defaultTimeoutMs;
                    startTime = System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                e.getMessage();
                Thread.currentThread().interrupt();
                break;
            } catch (RuntimeException e) {
                // An exception skips the final unlock, so the lock is released here before
                // rethrowing.
                lock.unlock();
                throw e;
            }
        }
        lock.unlock();
    }
}
