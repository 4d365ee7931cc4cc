package com.renvivel.common.downloader;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;

/**
 * Handy Executor utility using bg thread.
 */
public class PendingTaskRunner {

    /**
     * capacity is not used; the queue has no size bound set here.
     */
    public PendingTaskRunner(final int capacity, ThreadFactory threadFactory) {
        executor = new DownloadThreadPool(new PriorityTaskQueue(), threadFactory);
    }

    /**
     * Removes the tasks queued under the given key.
     *
     * @return a hash set of all {@link Runnable} removed
     */
    public final HashSet collect(ListenableFuture key) {
        final DownloadThreadPool exe = this.executor;
        // Locking the queue keeps removal consistent with the pool's active task set.
        synchronized (exe.queue) {
            Objects.requireNonNull(key, "key == null");
            return exe.queue.removeByKey(key, exe.activeTasks);
        }
    }

    /**
     * Run the collection of {@link Runnable} by bg threads.
     */
    public final void executeAll(HashSet<Runnable> collection) {
        final DownloadThreadPool exe = this.executor;
        // Queueing all tasks under one lock stops another collect from removing some of them
        // between executes.
        synchronized (exe.queue) {
            for (final Runnable r : collection)
                exe.execute(r);
        }
    }

    public final DownloadThreadPool executor;
}
