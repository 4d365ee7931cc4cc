package com.renvivel.common.downloader;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;

import java.io.File;

/**
 * Logs the end or failure of a single part download.
 */
final class PartFutureCallback extends DefaultFutureCallback<File> {

    /**
     * Shared manager whose id and downloadUri tag every log line for this part.
     */
    public final MultiPartTaskManager manager;
    public final int partIndex;

    public PartFutureCallback(MultiPartTaskManager manager, int partIndex) {
        this.manager = manager;
        this.partIndex = partIndex;
    }

    @Override
    public final void onFailure(final Throwable t) {
        // Only logs; the failure is not rethrown or forwarded to the manager.
        Log.error("MultiPartTaskManager", "[part#" + manager.id + "] part=" + partIndex + " failed, downloadUri=" + manager.downloadUri, t);
    }

    @Override
    public final void onSuccess(final File result) {
        // The debug level is used throughout this package for progress logs.
        Log.println(Log.DEBUG, "MultiPartTaskManager", "[part#" + manager.id + "] part=" + partIndex + " end, downloadUri=" + manager.downloadUri);
    }

}
