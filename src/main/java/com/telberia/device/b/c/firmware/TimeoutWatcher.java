/*
 * A watchdog that FirmwareUpdateHandler runs on its own thread. It sleeps in 500 ms steps until
 * more than timeoutMillis has passed, then reports TIMEOUT to the owner's listener unless the
 * transfer reports completion. An interrupt ends it without any report.
 */
package com.telberia.device.b.c.firmware;

import com.telberia.device.features.process.dataupload.FirmwareUpdateError;

class TimeoutWatcher implements Runnable {

    public final FirmwareUpdateHandler owner;
    public final long timeoutMillis;
    public final FirmwareUpdateHandler transfer;

    public TimeoutWatcher(FirmwareUpdateHandler owner,
                          long timeoutMillis,
                          FirmwareUpdateHandler transfer) {
        this.owner = owner;
        this.timeoutMillis = timeoutMillis;
        this.transfer = transfer;
    }

    @Override
    public final void run() {
        long timer = 0;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(500);
                timer += 500;
                // The elapsed time is checked only every 500 ms and must exceed the limit, so a
                // 1000 ms timeout fires after 1500 ms.
                if (timer > timeoutMillis) {
                    break;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        if (!transfer.isCompleted()) {
            owner.listener.onError(FirmwareUpdateError.TIMEOUT);
        }
    }
}
