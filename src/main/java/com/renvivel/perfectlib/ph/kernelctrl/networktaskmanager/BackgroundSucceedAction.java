/*
 * Marks a background download as finished. It bumps the background-done counter on the handle's
 * progress tracker, and it pushes recomputed progress to the tracker's handle only when that
 * handle keeps all parts. It then completes the future with the stored template callback.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Action;

import java.util.concurrent.ExecutorService;

public final class BackgroundSucceedAction implements Action {
    public final DownloadMakeupHandle downloadHandle;
    public final SettableFuture future;
    public final TemplateUtils.TemplateCallback result;

    public BackgroundSucceedAction(final DownloadMakeupHandle downloadHandle, final SettableFuture future, final TemplateUtils.TemplateCallback result) {
        this.downloadHandle = downloadHandle;
        this.future = future;
        this.result = result;
    }

    @Override
    public final void run() {
        ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
        Log.println(3, "DownloadMakeupHandle", "download background succeed");
        final DownloadMakeupHandle.ProgressTracker progressTracker = downloadHandle.progressTracker;
        // The counter moves before the progress push and before set(), so anything woken by the
        // future already sees the updated count.
        progressTracker.backgroundDone.incrementAndGet();
        final DownloadMakeupHandle handle = progressTracker.downloadHandle;
        if (handle.keepAllParts) {
            handle.notifyProgress(progressTracker.computeProgress());
        }
        future.set(result);
    }
}
