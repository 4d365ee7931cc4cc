/*
 * Lifecycle hooks that a download task calls as it starts, succeeds, fails, is cancelled and
 * finishes. NO_OP is the default.
 */
package com.renvivel.common.network;

public interface DownloadStateMonitor {
    void onFinished();

    void onStarted();

    void onCancelled();

    void onSucceeded();

    void onFailed();

    DownloadStateMonitor NO_OP = new com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors.NoOpDownloadStateMonitor();
}
