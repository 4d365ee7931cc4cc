/*
 * Hands each progress value from a network callback straight to the download handle's
 * notifyProgress, without scaling or filtering.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.ProgressCallback;

import java.util.concurrent.ExecutorService;

public final class ProgressForwarder implements ProgressCallback {
    public final DownloadMakeupHandle downloadHandle;

    public ProgressForwarder(final DownloadMakeupHandle downloadHandle) {
        this.downloadHandle = downloadHandle;
    }

    @Override
    public final void onProgress(final double progress) {
        ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
        downloadHandle.notifyProgress(progress);
    }
}
