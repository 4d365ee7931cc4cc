// Stand-in for the try-on SDK's ProgressUpdateTask, which the tree does not hold: reports a
// download progress made of a fixed base share plus the share done so far.
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

public final class ProgressUpdateTask implements Runnable {
    public final ProgressCallback callback;
    public final double base;
    public final double share;

    public ProgressUpdateTask(ProgressCallback callback, double base, double share) {
        this.callback = callback;
        this.base = base;
        this.share = share;
    }

    @Override
    public final void run() {
        callback.onProgress(base + share);
    }
}
