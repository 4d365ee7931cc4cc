/*
 * Runnable that blocks on a started ping process and maps its exit code to a ConnectionStatus. The
 * callback is invoked on whichever thread runs this waiter.
 */
package com.telberia.cloud.webAPIWrapper.utils;

class PingWaiter implements Runnable {

    public final Process process;
    public final ConnectionStatusCallback callback;

    public PingWaiter(Process process, ConnectionStatusCallback callback) {
        this.process = process;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            int value = process.waitFor();
            // Exit code 0 means the ping reached its host, so the network works and the failure is
            // reported as CLOUD_UNAVAILABLE; any other code is treated as no internet.
            if (value == 0)
                this.callback.onStatus(ConnectionStatus.CLOUD_UNAVAILABLE);
            else
                this.callback.onStatus(ConnectionStatus.NO_INTERNET_CONNECTION);
        } catch (InterruptedException e) {
            this.callback.onStatus(ConnectionStatus.UNKNOWN_ERROR);
            // Restores the interrupt flag that waitFor cleared when it threw, so the thread's
            // owner can still see it.
            Thread.currentThread().interrupt();
        }
    }

}
