// Stand-in for the try-on SDK's completion-future cancel callback, which the tree does not hold:
// when the completion future of a file download is cancelled, the download handle is cancelled too
// (the counterpart of the downloader's FutureCancelCallback).
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.common.network.DownloadHandle;

final class DownloadCancelCallback implements FutureCallback<Object> {
    public ListenableFuture<?> future;
    public DownloadHandle handle;

    @Override
    public void onSuccess(Object result) { }

    @Override
    public void onFailure(Throwable t) {
        if (future.isCancelled()) {
            handle.cancel();
        }
    }
}
