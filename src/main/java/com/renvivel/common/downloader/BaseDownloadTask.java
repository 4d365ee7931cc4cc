/*
 * Downloads one URI to a file while acting as a Guava ListenableFuture for the result. run()
 * lowers or raises the thread priority, calls notifyPartStart and then download under the task's
 * lock, and completes the inner SettableFuture with the target file or the failure. Other threads
 * set the volatile pauseRequested and stopRequested flags. download aborts by calling checkState,
 * which throws a TaskControlException subclass that run() turns into a pause, a silent stop or a
 * finish. TaskParams carries the constructor inputs.
 */
package com.renvivel.common.downloader;

import android.os.Process;

import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;
import java.util.Objects;
import java.util.concurrent.Future;

/**
 * The base class download task.
 */
abstract class BaseDownloadTask extends com.google.common.util.concurrent.ForwardingListenableFuture<File> implements Runnable {
    //nanoTime is monotonically increasing, so we make an offset to get elapsed nanos
    public static final long epochNanos = System.nanoTime();
    /**
     * Creation time, which TaskOrderComparator combines with epochNanos and the priority offset;
     * within one priority an older task sorts first.
     */
    public final long createdNanos = System.nanoTime();
    public final Object lock = new Object();
    public final Object key;
    public final DownloadPriority2 priority;
    public final int threadPriority;
    public final SettableFuture<File> future = SettableFuture.create();
    public final URI downloadUri;
    public final File downloadTarget;
    /**
     * pauseRequested is only the request; paused records that run actually ended by pausing, and
     * DownloadThreadPool.afterExecute re-queues the task only then.
     */
    public volatile boolean pauseRequested;
    public volatile boolean paused;
    // true if this task should not be executed anymore, e.g. removed from the queue.
    public volatile boolean stopRequested;
    public volatile double progress;

    public BaseDownloadTask(final TaskParams params) {
        this.key = params.key;
        this.downloadUri = params.downloadUri;
        this.downloadTarget = params.downloadTarget;
        this.priority = params.priority;
        this.threadPriority = params.threadPriority;
    }

    /**
     * Every future operation (get, isDone, addListener, cancel) is forwarded to the settable
     * future, so an outside cancel makes isDone true and checkState throw.
     */
    @Override
    protected final ListenableFuture<File> delegate() {
        return future;
    }

    /**
     * Called right before {@link #download} starts.
     */
    public abstract void notifyPartStart();

    /**
     * Execute this task to download the {@code downloadUri} to {@code downloadTarget}.
     */
    public abstract void download(final URI downloadUri, final File downloadTarget);

    /**
     * Pause is checked before stop, so a task with both flags set ends as paused and is re-queued.
     */
    public final void checkState() {
        if (pauseRequested) {
            throw new PausedException();
        }
        if (stopRequested) {
            throw new StoppedException();
        }
        if (isDone()) {
            throw new AlreadyDoneException();
        }
    }

    @Override
    public synchronized final void run() {
        // If the future was cancelled or completed, including for a re-queued paused task, run
        // returns at once without downloading.
        synchronized (lock) {
            if (isDone()) {
                return;
            }

            final int oldThreadPriority = Process.getThreadPriority(Process.myTid());
            if (oldThreadPriority != threadPriority) {
                Log.println(Log.DEBUG, "Task", "Change thread priority to " + threadPriority);
                Process.setThreadPriority(threadPriority);
            }
            final long startTime = System.nanoTime();
            try {
                // Flags are cleared at start so a resumed task runs afresh; any pause or stop
                // request made before the run begins is therefore discarded.
                pauseRequested = false;
                paused = false;
                stopRequested = false;

                notifyPartStart();
                download(downloadUri, downloadTarget);
                future.set(downloadTarget);
            } catch (AlreadyDoneException ignore) { // Task already done, noop
                Log.println(Log.DEBUG, "Task", "Task already done. key=" + key);
            } catch (PausedException ignore) { // Task paused, noop
                Log.println(Log.DEBUG, "Task", "Task paused. key=" + key);
                // Marks the task for DownloadThreadPool.afterExecute to put it back into the
                // queue.
                paused = true;
            } catch (StoppedException ignore) { // Task stopped, noop
                Log.println(Log.DEBUG, "Task", "Task stopped. key=" + key);
            } catch (FinishedException ignore) {
                Log.println(Log.DEBUG, "Task", "Task finished. key=" + key);
                // FinishedException lets download end early and still counts as success with the
                // target file.
                future.set(downloadTarget);
            } catch (Throwable t) { // Task failed
                Log.error("Task", "Task failed. key=" + key + ", downloadUri=" + downloadUri, t);
                // Any other Throwable, including an Error, fails the future rather than escaping
                // to the pool.
                future.setException(t);
            } finally {
                // Pool threads are reused, so the previous priority is restored even if download
                // threw.
                if (oldThreadPriority != threadPriority) {
                    Log.println(Log.DEBUG, "Task", "Revert thread priority to " + oldThreadPriority);
                    Process.setThreadPriority(oldThreadPriority);
                }
            }
        }
    }

    /**
     * These are unchecked, so they pass out of download without being declared.
     */
    public abstract static class TaskControlException extends RuntimeException {
    }

    public static final class PausedException extends TaskControlException {
    }

    public static final class StoppedException extends TaskControlException {
    }

    public static final class AlreadyDoneException extends TaskControlException {
    }

    public static final class FinishedException extends TaskControlException {
    }

    public static final class TaskParams {
        /**
         * The default key is a shared sentinel; the queue matches keys by identity, so tasks left
         * unset all share this key.
         */
        public static final Object UNSET_KEY = new Object();
        public final URI downloadUri;
        public final File downloadTarget;
        public Object key = UNSET_KEY;
        public DownloadPriority2 priority = DownloadPriority2.FOREGROUND;
        //default NORMAL
        public int threadPriority = Process.THREAD_PRIORITY_DEFAULT;
        public int retryLimit;

        /**
         * Both arguments are required; null fails at once with NullPointerException.
         */
        public TaskParams(final URI downloadUri, final File downloadTarget) {
            this.downloadUri = Objects.requireNonNull(downloadUri, "downloadUri == null");
            this.downloadTarget = Objects.requireNonNull(downloadTarget, "downloadTarget == null");
        }
    }

}
