/*
 * Runs a paced send loop: each round, while holding the manager's consumerLock and the
 * knownBLEDevices monitor, it asks the manager to send the next packet for each connected device,
 * then sleeps until the next slot set by consumingRate. Rounds that send nothing raise the shared
 * inactivityStreak, and once it has reached 2 the thread parks on messageNotification until
 * signalled. Interrupting the thread ends the loop.
 */
package com.telberia.device.devicemanagement;

import java.util.Iterator;

class ActivityMonitorThread extends Thread {

    public final BleDeviceManager bleDevicesManager;

    public ActivityMonitorThread(final BleDeviceManager bleDevicesManager) {

        this.bleDevicesManager = bleDevicesManager;
    }

    @Override
    public void run() {
        // Target time of the next round, advanced by consumingRate from the previous target rather
        // than from now to keep a fixed cadence: with rate 50 from t the slots are t+50, t+100 and
        // so on.
        long mHandledMessageTime = System.currentTimeMillis();
        while (!Thread.currentThread().isInterrupted()) {

            mHandledMessageTime += bleDevicesManager.consumingRate;
            bleDevicesManager.consumerLock.lock();

            boolean thereIsWork = false;

            synchronized (bleDevicesManager.knownBLEDevices) {
                for (final Iterator iterator = bleDevicesManager.knownBLEDevices.values().iterator(); iterator.hasNext(); ) {
                    final BLEDevice bleDevice = (BLEDevice) iterator.next();

                    if (bleDevice.hasConnected() && BleDeviceManager.sendNextPacket(bleDevicesManager, bleDevice)) {
                        thereIsWork = true;
                    }
                }
            }

            // After repeated idle rounds, wait until a new message is signalled
            if (!thereIsWork && bleDevicesManager.inactivityStreak++ >= 2) {

                // await releases consumerLock while parked and takes it back before returning, so
                // the finally unlock balances the lock taken at the top of the round; restarting
                // the schedule from now avoids catch-up rounds after a long wait.
                try {
                    bleDevicesManager.messageNotification.await();
                    mHandledMessageTime = System.currentTimeMillis();
                    continue;
                } catch (final InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                } finally {
                    bleDevicesManager.consumerLock.unlock();
                }
            } else {
                bleDevicesManager.consumerLock.unlock();
            }
            // A wake-up through continue skips this line, so the streak stays at 3 or more and the
            // next idle round parks again at once.
            if (thereIsWork) {
                bleDevicesManager.inactivityStreak = 0;
            }
            // Zero or negative means the round overran its slot, so the next round starts without
            // sleeping.
            final long delay = mHandledMessageTime - System.currentTimeMillis();
            if (delay > 0) {
                try {
                    Thread.sleep(delay);
                } catch (final InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }
}
