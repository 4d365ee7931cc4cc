package com.renvivel.common.downloader;

import com.google.common.collect.Iterators;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A task queue that can be switched.
 * The tasks are queued in a priority blocking queue. When a key is switched,
 * the tasks that are grouped by that key will be moved to top priority.
 * The tasks of another groups are paused.
 */
final class PriorityTaskQueue implements BlockingQueue<Runnable> {
    /*
     * When current group is switched, the tasks of current group are moved to this queue.
     * After that, tasks are take out from this queue.
     */
    public final ArrayBlockingQueue<Runnable> boundedQueue = new ArrayBlockingQueue<Runnable>(8);
    /*
     * The backup queue to store tasks that the priority is lower than the limited tasks.
     * The tasks are inserted when submitting or resuming the tasks.
     */
    public final PriorityBlockingQueue<Runnable> priorityQueue = new PriorityBlockingQueue<Runnable>(8, new TaskOrderComparator());
    /**
     * Group whose tasks sit in boundedQueue; compared by identity.
     */
    public ListenableFuture<?> currentKey;

    @Override
    public final synchronized int drainTo(final Collection<? super Runnable> c) {
        // boundedQueue is drained first so the selected group keeps its lead.
        int n = boundedQueue.drainTo(c);
        n += priorityQueue.drainTo(c);
        return n;
    }

    @Override
    public final boolean offer(final Runnable runnable) {
        // Each add notifies waiters because take() waits on this object's monitor, not on the
        // inner queues.
        synchronized (PriorityTaskQueue.this){
            final boolean added = priorityQueue.offer(runnable);
            if (added) {
                PriorityTaskQueue.this.notifyAll();
            }
            return added;
        }
    }

    @Override
    public final Runnable poll() {
        return PriorityTaskQueue.this.pollTask();
    }

    @Override
    public final Runnable remove() {
        synchronized (PriorityTaskQueue.this) {
            // Throws NoSuchElementException when both queues are empty.
            return boundedQueue.isEmpty() ? priorityQueue.remove() : boundedQueue.remove();
        }
    }

    @Override
    public final synchronized Object[] toArray() {
        List<Runnable> list = new ArrayList<Runnable>();
        list.addAll(boundedQueue);
        list.addAll(priorityQueue);
        return list.toArray();
    }

    @Override
    public final synchronized int drainTo(Collection<? super Runnable> c, int maxElements) {
        int n = boundedQueue.drainTo(c, maxElements);
        // priorityQueue only supplies what is left of maxElements after boundedQueue.
        n += priorityQueue.drainTo(c, maxElements - n);
        return n;
    }

    @Override
    public final boolean offer(Runnable runnable, long timeout, TimeUnit unit) {
        synchronized (PriorityTaskQueue.this) {
            final boolean added = priorityQueue.offer(runnable, timeout, unit);
            if (added) {
                PriorityTaskQueue.this.notifyAll();
            }
            return added;
        }
    }

    @Override
    public final Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
        synchronized (PriorityTaskQueue.this) {
            // Waits on this object's monitor, which releases it to other callers until a task
            // arrives in either queue or the timeout elapses.
            long nanos = unit.toNanos(timeout);
            final long deadline = System.nanoTime() + nanos;
            while (isEmpty() && nanos > 0) {
                TimeUnit.NANOSECONDS.timedWait(PriorityTaskQueue.this, nanos);
                nanos = deadline - System.nanoTime();
            }
            return PriorityTaskQueue.this.pollTask();
        }
    }

    @Override
    public final boolean remove(Object o) {
        synchronized (PriorityTaskQueue.this) {
            // Short-circuits: if found in boundedQueue, priorityQueue is not searched.
            return boundedQueue.remove(o) || priorityQueue.remove(o);
        }
    }

    @Override
    public final synchronized <T> T[] toArray(T[] a) {
        List<Runnable> list = new ArrayList<Runnable>();
        list.addAll(boundedQueue);
        list.addAll(priorityQueue);
        return list.toArray(a);
    }

    @Override
    public final boolean add(final Runnable runnable) {
        return PriorityTaskQueue.this.addTask(runnable);
    }

    @Override
    public final synchronized boolean addAll(Collection<? extends Runnable> c) {
        boolean added = priorityQueue.addAll(c);
        if (added) {
            PriorityTaskQueue.this.notifyAll();
        }
        return added;
    }

    /**
     * Add a task into the backup queue.
     *
     * @return true if {@code runnable} was added.
     */
    public final synchronized boolean addTask(final Runnable runnable) {
        final boolean added = priorityQueue.add(runnable);
        if (added) {
            PriorityTaskQueue.this.notifyAll();
        }
        return added;
    }

    @Override
    public final synchronized void clear() {
        boundedQueue.clear();
        priorityQueue.clear();
    }

    @Override
    public final boolean contains(Object o) {
        synchronized (PriorityTaskQueue.this) {
            return boundedQueue.contains(o) || priorityQueue.contains(o);
        }
    }

    @Override
    public final synchronized boolean containsAll(Collection<?> c) {
        List<Runnable> list = new ArrayList<Runnable>();
        list.addAll(boundedQueue);
        list.addAll(priorityQueue);
        return list.containsAll(c);
    }

    public final Runnable pollTask() {
        synchronized (PriorityTaskQueue.this) {
            final Runnable p = boundedQueue.poll();
            return p != null ? p : priorityQueue.poll();
        }
    }

    /**
     * Removes the tasks by the key.
     * Queued tasks are removed directly; running tasks are asked to stop.
     *
     * @param key The key should be an identical key used <em>when submitting to this queue</em>.
     * @return the removed tasks.
     */
    public final HashSet<BaseDownloadTask> removeByKey(final ListenableFuture<?> key, final Iterable<Runnable> runningTasks) {
        // Every element is cast to BaseDownloadTask; any other Runnable here throws
        // ClassCastException.
        HashSet<BaseDownloadTask> removed = new HashSet<BaseDownloadTask>();

        synchronized (PriorityTaskQueue.this) {
            Iterator<Runnable> i = priorityQueue.iterator();
            Runnable r;
            BaseDownloadTask t;
            while (i.hasNext()) {
                r = i.next();
                t = (BaseDownloadTask) r;
                if (t.key == key) {
                    removed.add(t);
                    i.remove();
                }
            }

            i = boundedQueue.iterator();
            while (i.hasNext()) {
                r = i.next();
                t = (BaseDownloadTask) r;
                if (t.key == key) {
                    removed.add(t);
                    i.remove();
                }
            }

            // Running tasks cannot be removed, so they are flagged to stop and reported only while
            // unfinished.
            for (final Runnable runnable : runningTasks) {
                t = (BaseDownloadTask) runnable;
                if (t.key == key) {
                    t.stopRequested = true;
                    if (!t.isDone()) {
                        removed.add(t);
                    }
                }
            }
            return removed;
        }

    }

    @Override
    public final Runnable element() {
        return PriorityTaskQueue.this.peekTask();
    }

    public final Runnable peekTask() {
        synchronized (PriorityTaskQueue.this) {
            return boundedQueue.isEmpty() ? priorityQueue.element() : boundedQueue.element();
        }
    }

    /**
     * Sets the task queue to accept the tasks by the key.
     * The other tasks in the queue will be paused.
     *
     * @param key The key should be an identical key used <em>when submitting to this queue</em>.
     */
    public final synchronized void switchKey(final ListenableFuture<?> key, final Iterable<Runnable> runningTasks) {
        Objects.requireNonNull(key, "key == null");
        // Switching to the current key again is a no-op, so running tasks of other groups are not
        // paused twice.
        if (currentKey == key) {
            return;
        }
        currentKey = key;
        Iterator<Runnable> i;
        Runnable r;
        BaseDownloadTask t;
        //drain the previous tasks to the priority-sorted queue.
        PriorityTaskQueue.this.boundedQueue.drainTo(priorityQueue);
        i = priorityQueue.iterator();
        while (i.hasNext()) {
            r = i.next();
            t = (BaseDownloadTask) r;
            if (t.key == key) {
                // boundedQueue holds 8; tasks beyond that stay in priorityQueue.
                if (boundedQueue.offer(r)) {
                    i.remove();
                }
            }
        }

        for (final Runnable runnable : runningTasks) {
            t = (BaseDownloadTask) runnable;
            if (t.key != key) {
                // Paused tasks throw out of checkState, set paused, and are re-queued by the pool
                // after they exit.
                t.pauseRequested = true;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        synchronized (PriorityTaskQueue.this) {
            return boundedQueue.isEmpty() && priorityQueue.isEmpty();
        }
    }

    @Override
    public final synchronized Iterator<Runnable> iterator() {
        // Iterates boundedQueue first, then priorityQueue; the lock covers only creating the
        // iterator.
        return Iterators.concat(boundedQueue.iterator(), priorityQueue.iterator());
    }

    @Override
    public final Runnable peek() {
        try {
            // peekTask throws on empty; this converts that to null as the Queue contract wants.
            synchronized (PriorityTaskQueue.this) {
                return PriorityTaskQueue.this.peekTask();
            }
        } catch (NoSuchElementException e) { // peek shouldn't throw
            return null;
        }
    }

    @Override
    public final void put(Runnable runnable) {
        synchronized (PriorityTaskQueue.this) {
            priorityQueue.put(runnable);
            PriorityTaskQueue.this.notifyAll();
        }
    }

    @Override
    public final int remainingCapacity() {
        synchronized (PriorityTaskQueue.this) {
            // Reported as unbounded because new tasks always go to the unbounded priorityQueue.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        synchronized (PriorityTaskQueue.this) {
            // Both queues are always processed.
            return boundedQueue.removeAll(c) | priorityQueue.removeAll(c);
        }
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        synchronized (PriorityTaskQueue.this) {
            return boundedQueue.retainAll(c) | priorityQueue.retainAll(c);
        }
    }

    @Override
    public final synchronized int size() {
        return boundedQueue.size() + priorityQueue.size();
    }

    @Override
    public final Runnable take() throws InterruptedException {
        synchronized (PriorityTaskQueue.this) {
            // Loops to guard against spurious wakeups; offer, add and put notify.
            while (isEmpty()) {
                wait();
            }
            return PriorityTaskQueue.this.pollTask();
        }
    }

}
