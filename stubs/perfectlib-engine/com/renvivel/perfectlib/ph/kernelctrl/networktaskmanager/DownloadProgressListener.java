// Stand-in for the try-on SDK's look-zip download progress listener, which the tree does not hold:
// each progress step of the handle's download task is passed on as the handle's overall progress
// (ProgressTracker.computeProgress, which follows the download task unless all parts are kept).
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.ProgressCallback;

final class DownloadProgressListener implements ProgressCallback {
    private final DownloadMakeupHandle task;

    DownloadProgressListener(DownloadMakeupHandle task) {
        this.task = task;
    }

    @Override
    public void onProgress(double progress) {
        task.notifyProgress(task.progressTracker.computeProgress());
    }
}
