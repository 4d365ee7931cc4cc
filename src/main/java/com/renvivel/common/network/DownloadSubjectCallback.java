/*
 * Closes a download's progress subject when the download future completes. On success it emits one
 * last ProgressSnapshot with progress 1 and then completes the subject. On failure it ends the
 * subject with an error, which is wrapped in SkipCallbackException when the download future was
 * cancelled. Because DownloadProgressCallback drops values at or above 1, this snapshot is the
 * only one marking completion.
 */
package com.renvivel.common.network;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.subjects.Subject;

import java.io.File;

final class DownloadSubjectCallback extends DefaultFutureCallback<File> {

    public final BaseDownloadHandle handle;
    public final Subject<BaseDownloadHandle.ProgressSnapshot> subject;
    public final SettableFuture<File> future;
    public DownloadSubjectCallback(
            Subject<BaseDownloadHandle.ProgressSnapshot> subject,
            BaseDownloadHandle downloadHandle,
            SettableFuture<File> downloadFuture) {
        this.subject = subject;
        this.handle = downloadHandle;
        this.future = downloadFuture;
    }

    @Override
    public final void onFailure(Throwable t) {
        if(future.isCancelled()) {
            subject.onError(new SkipCallbackException("Download task had been canceled.", t));
        } else  {
            subject.onError(t);
        }
    }

    @Override
    public final void onSuccess(File result) {
        // Done
        subject.onNext(new BaseDownloadHandle.ProgressSnapshot(handle.getKey(), 1, handle.getFile()));
        // Completion comes after the final snapshot, so subscribers receive the progress-1 value
        // before onComplete, and later onNext calls on the subject are ignored.
        subject.onComplete();
    }
}
