/*
 * Tracks one download from the caller's side: a settable future that ends with the downloaded
 * file, and a set of progress callbacks. Subclasses supply the current progress, and code that
 * runs the download pushes each new value through notifyProgress to every registered callback.
 * Cancelling the handle cancels that future. toCompleteFuture and observe are two ways to consume
 * the same future: one returns a future of a complete report, and the other returns a reactive
 * stream. Both attach listeners to the future, and observe also adds a callback to the shared set.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.MoreFutures;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableLastSingle;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.Set;

public abstract class BaseDownloadHandle implements DownloadHandle {

    /**
     * Completed, failed or cancelled by whoever drives the download; cancel, isCancelled,
     * toCompleteFuture and observe all read this one instance.
     */
    public final SettableFuture<File> future = SettableFuture.create();
    /**
     * A hash set, so a callback object that is already registered is stored only once.
     */
    public final Set<ProgressCallback> callbacks = Sets.newHashSet();
    public final DownloadTask.Key key;
    public final File file;

    public BaseDownloadHandle(DownloadTask.Key key, File file) {
        this.key = key;
        this.file = file;
    }

    public final DownloadTask.Key getKey() {
        return key;
    }

    @Override
    public abstract double getProgress();

    /**
     * Runs each callback on the caller's thread, one after another, with the same value.
     */
    public final void notifyProgress(double progress) {
        for (ProgressCallback callback : callbacks) {
            callback.onProgress(progress);
        }
    }

    public final File getFile() {
        return file;
    }

    /**
     * Passing false means a running download is not interrupted; only the future's state changes.
     */
    @Override
    public boolean cancel() {
        return getFuture().cancel(false);
    }

    @Override
    public final boolean isCancelled() {
        return getFuture().isCancelled();
    }

    public final SettableFuture<File> getFuture() {
        return future;
    }

    /**
     * The returned future is separate from the download future and is filled in by the callback
     * registered on it, which also holds this handle.
     */
    public final SettableFuture<DownloadReport.CompleteReport> toCompleteFuture() {
        SettableFuture<File> sourceFuture = getFuture();
        SettableFuture<DownloadReport.CompleteReport> resultFuture = SettableFuture.create();
        DownloadFutureCallback callback = new DownloadFutureCallback();
        callback.handle = this;
        callback.resultFuture = resultFuture;
        callback.downloadFuture = sourceFuture;
        Futures.addCallback(sourceFuture, callback, CallingThread.ANY);
        return resultFuture;
    }


    public static class ProgressSnapshot {
        public final DownloadTask.Key key;
        public final double progress;
        public final File file;

        public ProgressSnapshot(DownloadTask.Key key, double progress, File file) {

            this.key = key;
            this.progress = progress;
            this.file = file;
        }
    }

    public static final class NoOpConsumer implements Consumer<DownloadReport.ProgressReport> {
        @Override
        public void accept(DownloadReport.ProgressReport progressReport) {

        }
    }


    public static final class SnapshotProgressReport extends DownloadReport.ProgressReport {
        public final ProgressSnapshot snapshot;

        public SnapshotProgressReport(ProgressSnapshot snapshot) {
            super(snapshot.key, snapshot.progress);
            this.snapshot = snapshot;
        }

    }

    public static final class FileCompleteReport extends DownloadReport.CompleteReport {
        public FileCompleteReport(DownloadTask.Key key, File file) {
            super(key, file);
        }
    }

    /**
     * A null progressCallback is replaced by a consumer that does nothing, so the pipeline never
     * has to check for null.
     */
    public final ObservableLastSingle observe(Consumer<? super DownloadReport.ProgressReport> progressCallback, Scheduler callbackScheduler) {
        Consumer<? super DownloadReport.ProgressReport> innerProgressCallback = null == progressCallback ? new NoOpConsumer() : progressCallback;
        // A replay subject keeps every item it receives, so the progress emitted below, before
        // anyone subscribes, still reaches later subscribers. Serializing it lets the download
        // thread and future listeners push items from different threads.
        Subject subject = ReplaySubject.create().toSerialized();
        DownloadProgressCallback downloadProgressCallback = new DownloadProgressCallback();
        downloadProgressCallback.progressSubject = subject;
        downloadProgressCallback.handle = this;

        // The callback stays in the set after the stream ends, so each call to observe leaves one
        // more listener behind.
        callbacks.add(downloadProgressCallback);
        SettableFuture<File> downloadFuture = getFuture();
        MoreFutures.addCallback(
                downloadFuture, new DownloadSubjectCallback(subject, this, downloadFuture), CallingThread.ANY);
        // emit the current progress right away
        notifyProgress(getProgress());

        // Subscription work runs on the io scheduler. When no callbackScheduler is given, items
        // are delivered on whatever thread emits them.
        Observable output = subject.subscribeOn(Schedulers.io());
        if (callbackScheduler != null) {
            output = output.observeOn(callbackScheduler);
        }

        // Operators are built directly: a map, then a per-item side effect that hands each report
        // to the progress consumer, then a filter, then a second map.
        ObservableMap filtered = new ObservableMap<>(output, new ReportFilterPredicate());
        ObservableDoOnEach withCallback = new ObservableDoOnEach<>(filtered, innerProgressCallback, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
        ObservableFilter limited = new ObservableFilter<>(withCallback, new UntilCompletePredicate());
        ObservableMap completed = new ObservableMap<>(limited, new CompleteReportPredicate());
        // Reduces the stream to its final item as a single.
        return new ObservableLastSingle<>(completed, null);
    }

}
