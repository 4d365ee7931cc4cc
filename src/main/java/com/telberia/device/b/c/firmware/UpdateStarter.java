/*
 * Restarts a firmware update from a separate thread after a 100 ms pause. An interrupt cuts the
 * pause short, but startUpdate still runs.
 */
package com.telberia.device.b.c.firmware;

class UpdateStarter implements Runnable {
    public final FirmwareUpdateHandler updater;

    public UpdateStarter(FirmwareUpdateHandler updater) {
        this.updater = updater;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException iex) {
            iex.getMessage();
            Thread.currentThread().interrupt();
        }
        updater.startUpdate();
    }
}
