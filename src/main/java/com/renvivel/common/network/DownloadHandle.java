/*
 * Control surface of a download: cancel it, read its progress, and ask whether it was cancelled.
 */
package com.renvivel.common.network;

public interface DownloadHandle {
    boolean cancel();

    double getProgress();

    boolean isCancelled();
}
