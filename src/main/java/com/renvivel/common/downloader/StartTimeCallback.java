/*
 * Logs how a whole MultiPartTaskManager download ended: the error and URI on failure, or the
 * elapsed milliseconds since startNanos on success.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;

import java.util.concurrent.TimeUnit;

final class StartTimeCallback extends DefaultFutureCallback<MultiPartTaskManager.DownloadReport2> {

    public final MultiPartTaskManager manager;
    public final long startNanos;

    public StartTimeCallback(MultiPartTaskManager manager, long startNanos) {
        this.manager = manager;
        this.startNanos = startNanos;
    }

    @Override
    public void onFailure(Throwable t) {
        Log.error("MultiPartTaskManager", "[start#" + manager.id + "] failed downloadUri=" + manager.downloadUri, t);
    }

    @Override
    public void onSuccess(MultiPartTaskManager.DownloadReport2 result) {
        // startNanos must come from System.nanoTime; for example, a difference of 1,500,000,000 ns
        // is logged as 1500 ms.
        final long elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        Log.println(Log.DEBUG, "MultiPartTaskManager", "[start#" + manager.id + "] end elapsedMs=" + elapsedMs + ", downloadUri=" + manager.downloadUri);
    }

}
