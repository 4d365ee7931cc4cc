/*
 * Runs one file download on the network task pool by handing a request to a multi-part downloader
 * and then polling it. The constructor ties the request to this task's own future and reports
 * start to a state monitor. runImpl starts the downloader, or resumes it from saved executor
 * state, then waits in 100 ms steps, forwarding each progress value to a copy of the callback list
 * until progress reaches 1.0. Interruption saves the executor's state for the next run,
 * cancellation stops the file task, and the monitor hears of success, failure or cancellation
 * along the way.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.downloader.DownloadPriority2;
import com.renvivel.common.downloader.DownloadRequest;
import com.renvivel.common.downloader.PendingTaskRunner;
import com.renvivel.common.downloader.MultiPartTaskManager;
import com.renvivel.common.guava.MoreFutures;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DownloadTask extends AbstractRequestTask<File> {
    public final MultiPartTaskManager downloader;
    public final File file;
    public final Key key;
    public final ArrayList<ProgressCallback> callbacks = new ArrayList<ProgressCallback>();
    /**
     * Volatile because handles read it from other threads while runImpl updates it.
     */
    public volatile double progress;
    public volatile ListenableFutureTask fileTask;
    /**
     * Set when an interruption is caught, and read on the next runImpl to resume the same request.
     */
    public volatile HashSet savedState;
    public final DownloadStateMonitor monitor;



    /**
     * The request carries this task's future and a result future whose success callback reports
     * cancelled (when checkInterrupted throws) and then finished on the main thread.
     */
    public DownloadTask(Builder builder) {
        super(builder.priority);
        this.file = builder.file;
        this.key = builder.key;
        PendingTaskRunner downloaderExecutor = DownloaderExecutorHolder.executor;
        DownloadRequest request = new DownloadRequest(downloaderExecutor.executor);
        request.future = (ListenableFuture) super.getFuture();
        // The request always runs at BACKGROUND; builder.priority only reaches the superclass.
        DownloadPriority2 priority = DownloadPriority2.BACKGROUND;
        Objects.requireNonNull(priority, "priority == null");
        request.priority = priority;
        request.uri = builder.uri;
        request.file = this.file;
        // Only a value other than the Integer.MAX_VALUE default is copied, into retryLimit;
        // otherwise the request keeps its own setting.
        if (builder.concurrency != Integer.MAX_VALUE) {
            //set concurrency here
            request.retryLimit = builder.concurrency;
        }
        SettableFuture future = SettableFuture.create();
        MoreFutures.addCallback(future, new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                try {
                    checkInterrupted();
                } catch (TaskInterruptedException | TaskCancelledException ex) {
                    monitor.onCancelled();
                } finally {
                    monitor.onFinished();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }, CallingThread.MAIN);
        request.resultFuture = future;
        this.downloader = new MultiPartTaskManager(request);
        monitor = builder.monitor;
        // Called before runImpl ever runs, as soon as the task is built.
        monitor.onStarted();
    }

    @Override
    public final File runImpl() throws Throwable {
        try {
            checkInterrupted();
            // A null fileTask means the downloader has not started; otherwise this is a re-run
            // after an interruption.
            if (fileTask == null) {//first time to start task
                fileTask = downloader.start();
            } else {//resumed after an interruption: hand the saved state back to the executor
                HashSet savedState = this.savedState;
                DownloaderExecutorHolder.executor.executeAll(savedState);
            }
            progress = downloader.getProgress();
            // Exact comparison: only pollProgress's 1.0 or a downloader reading of exactly 1.0
            // ends the loop, and each pass also checks for interruption.
            while (progress != 1.0) {
                progress = pollProgress();
                double progressValue = progress;
                // Once the future is cancelled or done, progress is still polled but no longer
                // reported.
                if (!getFuture().isCancelled() && !getFuture().isDone()) {
                    for (ProgressCallback callback : copyCallbacks()) {
                        callback.onProgress(progressValue);
                    }
                }
                checkInterrupted();
            }
            // The file task is already complete here, so this call returns at once or rethrows its
            // failure.
            fileTask.get();
            monitor.onSucceeded();
            return file;
        } catch (TaskInterruptedException ex) {//interrupted by DownloaderExecutor
            //save the executor's state for this future so that a re-executed task can hand it back
            monitor.onCancelled();
            // Collects what the executor holds for this future so the next runImpl can pass it to
            // executeAll, then rethrows.
            ListenableFuture future = getFuture();
            PendingTaskRunner downloaderExecutor = DownloaderExecutorHolder.executor;
            HashSet status = downloaderExecutor.collect(future);
            savedState = status;
            throw ex;
        } catch (TaskCancelledException ex) {
            monitor.onCancelled();
            // fileTask is null when the interruption or cancellation happened before the
            // downloader started.
            if (fileTask != null) {
                fileTask.cancel(true);
            }
            throw ex;
        } catch (ExecutionException ex) {
            // Unwraps the file task's failure so callers see the original exception.
            Throwable cause = ex.getCause();
            throw cause != null ? cause : ex;
        } catch (Throwable ex) {
            monitor.onFailed();
            throw ex;
        }
    }

    /**
     * Waits up to 100 ms on the file task. Completion gives 1.0, a timeout gives the downloader's
     * current reading, and a failure rethrows its cause.
     */
    public final double pollProgress() throws Throwable {
        try {
            fileTask.get(100, TimeUnit.MILLISECONDS);
            return 1.0;
        } catch (TimeoutException ignored) {
            return downloader.getProgress();
        } catch (ExecutionException ex) {
            Throwable cause = ex.getCause();
            throw cause != null ? cause : ex;
        } catch (Throwable ex) {
            throw ex;
        }
    }

    public final void addProgressCallback(ProgressCallback callback) {
        synchronized (this) {
            callbacks.add(callback);
        }
    }

    /**
     * The copy is made under the same lock as addProgressCallback, so callbacks added during a
     * progress pass don't disturb the running loop.
     */
    public final ArrayList<ProgressCallback> copyCallbacks() {
        synchronized (this) {
            return new ArrayList<ProgressCallback>(callbacks);
        }
    }

    /**
     * uri and file are required. Priority NORMAL, NULL_KEY, the no-op monitor and an
     * Integer.MAX_VALUE concurrency meaning "not set" are the defaults.
     */
    public static final class Builder {
        public final File file;
        public final URI uri;
        public NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
        public Key key = DownloadKey.NULL_KEY;
        public DownloadStateMonitor monitor = DownloadStateMonitor.NO_OP;
        public int concurrency = Integer.MAX_VALUE;

        public Builder(URI uri, File file) {
            this.uri = Objects.requireNonNull(uri, "uri can't be null");
            this.file = Objects.requireNonNull(file, "file can't be null");
        }
    }

    public static abstract class Key {

    }

    public final Key getKey() {
        return key;
    }

    /**
     * Cancels without interrupting the running thread.
     */
    public final boolean cancelFuture() {
        return future.cancel(false);
    }

    public final File getFile() {
        return file;
    }

    public final double getProgress() {
        return progress;
    }


}
