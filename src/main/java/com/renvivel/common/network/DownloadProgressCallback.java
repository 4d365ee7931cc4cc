/*
 * Forwards in-progress download fractions to a subject as ProgressSnapshot values, and leaves the
 * final value of 1 to DownloadSubjectCallback.
 */
package com.renvivel.common.network;

import io.reactivex.subjects.Subject;

final class DownloadProgressCallback implements ProgressCallback {

    public BaseDownloadHandle handle;

    public Subject<BaseDownloadHandle.ProgressSnapshot> progressSubject;

    @Override
    public final void onProgress(double currentProgress) {
        // Values of 1.0 or more are dropped: 0.5 is emitted but 1.0 is not, so the subject sees
        // progress 1 only from the success callback.
        if (currentProgress < 1.00) {
            progressSubject.onNext(new BaseDownloadHandle.ProgressSnapshot(handle.getKey(), currentProgress, handle.getFile()));
        }
    }

    public DownloadProgressCallback() {}
}
