// Stand-in for the try-on SDK's ResourceDownloadCompleteAction, which the tree does not hold: once a
// look's resource download completes it does what MakeupDownloadStep does when there is no resource
// to fetch - counts the step finished, reports progress and hands the template on.
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Action;

public final class ResourceDownloadCompleteAction implements Action {
    public final DownloadMakeupHandle handle;
    public final SettableFuture future;
    public final Object templateCallback;

    public ResourceDownloadCompleteAction(DownloadMakeupHandle handle, SettableFuture future, Object templateCallback) {
        this.handle = handle;
        this.future = future;
        this.templateCallback = templateCallback;
    }

    @Override
    public void run() {
        DownloadMakeupHandle.ProgressTracker progress = handle.progressTracker;
        progress.backgroundDone.incrementAndGet();
        DownloadMakeupHandle owner = progress.downloadHandle;
        if (owner.keepAllParts) {
            owner.notifyProgress(progress.computeProgress());
        }
        future.set(templateCallback);
    }
}
