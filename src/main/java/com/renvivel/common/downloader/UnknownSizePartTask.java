/*
 * Retrying task for one part when the content size is unknown. Before each download run it logs
 * and completes the manager's pauseFuture, if one is set.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.utility.Log;

/**
 * Part download task when content size is unknown
 *
 */
final class UnknownSizePartTask extends RetryingDownloadTask {

    public final MultiPartTaskManager manager;

    public UnknownSizePartTask(final MultiPartTaskManager manager, final BaseDownloadTask.TaskParams params) {
        super(params, 0, 2);
        this.manager = manager;
    }

    @Override
    public final void notifyPartStart() {
        Log.println(Log.DEBUG, "MultiPartTaskManager", "[addDownloadTasksWithoutKnownSize#" + manager.id + "] notifyPartStart::" + "addDownloadTasksWithoutKnownSize() #1");
        // Read once into a local so that the null check and set act on the same reference even if
        // the manager field changes meanwhile.
        final com.google.common.util.concurrent.SettableFuture pauseFuture = manager.pauseFuture;
        if (pauseFuture != null) {
            pauseFuture.set(null);
        }
    }

}
