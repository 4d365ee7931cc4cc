package com.telberia.device.scan;

/**
 * This class handles the timeout of a scan
 */
class ScanTimeout implements Runnable {
    /**
     * The scan controller waiting for a specific amount of time
     */
    public final ScanController controller;
    /**
     * The specified timeout
     */
    public final int duration;

    /**
     * Default constructor
     *
     * @param controller the scan controller to wait for
     * @param duration   the amount of time to wait
     */
    public ScanTimeout(ScanController controller, int duration) {
        this.controller = controller;
        this.duration = duration;
    }

    /**
     * Waits and notifies the controller
     */
    @Override
    public final void run() {
        try {
            // Sleeps for the whole scan duration; an interrupt means the scan was already stopped
            // elsewhere.
            Thread.sleep(duration);
        } catch (InterruptedException e) {
            e.getMessage();
            // Restore the interrupt flag and return without touching the controller.
            Thread.currentThread().interrupt();
            return;
        }
        // Lock the controller so the timeout cannot race a manual stopScan or a scan callback.
        synchronized (this.controller) {
            // An interrupt raised while waiting for the lock means this scan was already stopped.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // Passes false to mark that the scan ended by timeout rather than by an explicit stop.
            controller.stopScan(false);
        }
    }
}
