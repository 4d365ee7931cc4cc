/*
 * Runs download tasks on a fixed pool of 8 threads fed from a PriorityTaskQueue. Running tasks are
 * tracked in an identity set, guarded by the queue's monitor, for use by the queue's switchKey and
 * removeByKey. After each run, a task that ended paused is put back into the queue. newTaskFor
 * throws, so submit fails and tasks must go through execute.
 */
package com.renvivel.common.downloader;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadThreadPool extends ThreadPoolExecutor {
    public final PriorityTaskQueue queue;
    /**
     * Identity-based, so a task's equals or hashCode can never merge two running tasks.
     */
    public final Set<Runnable> activeTasks = Collections.newSetFromMap(new IdentityHashMap<Runnable, Boolean>());

    public DownloadThreadPool(final PriorityTaskQueue queue, final ThreadFactory threadFactory) {
        // Core and maximum sizes are both 8, so the zero keep-alive has no effect while core
        // threads cannot time out.
        super(8, 8,
                0L, TimeUnit.MILLISECONDS,
                queue,
                threadFactory);
        this.queue = queue;
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        synchronized (queue) {
            activeTasks.remove(r);
            // Assumes every executed Runnable is a BaseDownloadTask; any other type throws
            // ClassCastException here.
            final BaseDownloadTask task = (BaseDownloadTask) r;
            if (task.paused) {
                queue.addTask(task);
            }
        }
    }

    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        synchronized (queue) {
            activeTasks.add(r);
        }
        super.beforeExecute(t, r);
    }

    @Override
    public final BlockingQueue<Runnable> getQueue() {
        return queue;
    }

    /**
     * @throws UnsupportedOperationException
     */
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        // Wrapping is refused, since the queue casts every element to BaseDownloadTask; use execute.
        throw new UnsupportedOperationException();
    }

    /**
     * @throws UnsupportedOperationException
     */
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        throw new UnsupportedOperationException();
    }

}
