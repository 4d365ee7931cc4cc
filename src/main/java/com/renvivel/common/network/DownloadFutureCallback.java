/*
 * Completes a result future with a FileCompleteReport when a file download succeeds, or with the
 * download's failure otherwise. The three public fields are assigned after construction and must
 * be set before either callback fires.
 */
package com.renvivel.common.network;

import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

final class DownloadFutureCallback implements FutureCallback<File> {

    public BaseDownloadHandle handle;

    public SettableFuture resultFuture;

    public SettableFuture downloadFuture;

    @Override
    public final void onSuccess(File result) {
        // The File argument is ignored, and the report is built from the handle's key and file.
        resultFuture.set(new BaseDownloadHandle.FileCompleteReport(handle.getKey(), handle.getFile()));
    }

    @Override
    public final void onFailure(Throwable t) {
        // A cancelled download's error is wrapped in SkipCallbackException with the original as
        // its cause, while other failures pass through unchanged.
        if (downloadFuture.isCancelled()) {
            resultFuture.setException(new SkipCallbackException("Download task had been canceled.", t));
        } else {
            resultFuture.setException(t);
        }
    }

    public DownloadFutureCallback() {}
}
