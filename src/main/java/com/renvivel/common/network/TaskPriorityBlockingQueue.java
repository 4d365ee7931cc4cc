/*
 * Holds network tasks in one PriorityBlockingQueue per TaskPriority, each ordered by creation
 * time, and presents them to the thread pool as a single BlockingQueue. Adds go to the queue
 * matching the task's priority, while poll and take read only the queue of the current running
 * priority, so tasks at other levels wait until setRunningPriority switches to them. One
 * ReentrantLock guards every operation, and its available condition parks waiting workers. Adding
 * a task signals one waiter only when its priority is the running one, and a priority switch
 * signals all of them. size, contains, isEmpty, toArray, clear, retainAll and drainTo span every
 * level.
 */
package com.renvivel.common.network;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DebugFlags;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

final class TaskPriorityBlockingQueue implements BlockingQueue {
    public abstract static class QueueLog {

        public static void log(String text) {
            if (DebugFlags.instance.requestScheduling) {
                Log.println(Log.DEBUG, "TaskPriorityBlockingQueue", text);
            }
        }
    }

    /**
     * Filled by the constructor with one queue for every TaskPriority constant, so getQueue
     * returns a queue for any constant.
     */
    public final HashMap<NetworkTaskManager.TaskPriority, BlockingQueue> queues =
            new HashMap<NetworkTaskManager.TaskPriority, BlockingQueue>();
    public final ReentrantLock lock;
    /**
     * Workers wait on this in poll and take; it is signalled under lock when a task lands at the
     * running priority or when the priority changes.
     */
    public final Condition available;
    /**
     * Selects which per-priority queue poll and take draw from; after construction it is written
     * only under lock.
     */
    public NetworkTaskManager.TaskPriority runningPriority = NetworkTaskManager.TaskPriority.LOW;
    /**
     * Kept in step with runningPriority by the constructor and setRunningPriority; poll() and
     * remove() read it directly.
     */
    public BlockingQueue currentQueue;

    public TaskPriorityBlockingQueue() {
        for (NetworkTaskManager.TaskPriority priority :
                NetworkTaskManager.TaskPriority.values()) {
            // Each level orders its tasks with NetworkTaskComparator, oldest createdNanos first.
            queues.put(priority, new PriorityBlockingQueue<Runnable>(11,
                    new NetworkTaskComparator()));
        }

        lock = new ReentrantLock();
        available = lock.newCondition();
        currentQueue = getQueue(runningPriority);
    }

    /**
     * Switches the active level and wakes every waiter. Workers parked in poll or take re-read
     * runningPriority on each pass of their wait loop, and a single signal could leave tasks at
     * the new level untaken while idle workers sleep.
     */
    public void setRunningPriority(NetworkTaskManager.TaskPriority priority) {
        QueueLog.log("[setRunningPriority] start. priority=" + priority);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            runningPriority = priority;
            currentQueue = getQueue(runningPriority);
            // new priority, so need to check all waiters
            QueueLog.log("[setRunningPriority] signalAll");
            available.signalAll();
        } finally {
            lock.unlock();
        }
        QueueLog.log("[setRunningPriority] end");
    }

    public BlockingQueue getQueue(NetworkTaskManager.TaskPriority priority) {
        return queues.get(priority);
    }

    /**
     * Builds a snapshot of every level in TaskPriority declaration order; within a level the order
     * is that of PriorityBlockingQueue.toArray, which is not sorted.
     */
    @Override
    public Object[] toArray() {
        QueueLog.log("[toArray] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ArrayList<Object> list = new ArrayList<Object>();
            for (NetworkTaskManager.TaskPriority priority :
                 NetworkTaskManager.TaskPriority.values()) {
                list.addAll(Lists.newArrayList(getQueue(priority).toArray()));
            }
            return list.toArray(new Object[0]);
        } finally {
            lock.unlock();
            QueueLog.log("[toArray] end");
        }
    }

    /**
     * Takes the same snapshot as toArray(), copied into a when it is large enough, otherwise into
     * a new array of a's runtime type.
     */
    @Override
    public Object[] toArray(Object[] a) {
        QueueLog.log("[toArray(T[])] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ArrayList<Object> list = new ArrayList<Object>();
            for (NetworkTaskManager.TaskPriority priority :
                 NetworkTaskManager.TaskPriority.values()) {
                list.addAll(Lists.newArrayList(getQueue(priority).toArray()));
            }
            return list.toArray(a);
        } finally {
            lock.unlock();
            QueueLog.log("[toArray(T[])] end");
        }
    }

    /**
     * Looks only at the running priority's queue and throws NoSuchElementException when that queue
     * is empty, even if other levels hold tasks.
     */
    @Override
    public Object element() {
        QueueLog.log("[element] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return getQueue(runningPriority).element();
        } finally {
            lock.unlock();
            QueueLog.log("[element] end");
        }
    }

    /**
     * Reports on the running priority's queue only; for an unbounded PriorityBlockingQueue this is
     * Integer.MAX_VALUE.
     */
    @Override
    public int remainingCapacity() {
        QueueLog.log("[remainingCapacity] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return getQueue(runningPriority).remainingCapacity();
        } finally {
            lock.unlock();
            QueueLog.log("[remainingCapacity] end");
        }
    }

    /**
     * Counts tasks at every level, not just the running one, so it can be nonzero while take would
     * still block.
     */
    @Override
    public int size() {
        QueueLog.log("[size] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        int size = 0;
        try {
            for (NetworkTaskManager.TaskPriority priority :
                 NetworkTaskManager.TaskPriority.values()) {
                size += getQueue(priority).size();
            }
            QueueLog.log("[size] size=" + size);
        } finally {
            lock.unlock();
            QueueLog.log("[size] end");
        }

        return size;
    }

    /**
     * Delegates to offerTask; the element must be an AbstractRequestTask or the cast there throws
     * ClassCastException.
     */
    @Override
    public boolean offer(Object e) {
        return offerTask((Runnable)e);
    }

    @Override
    public boolean add(Object e) {
        Runnable r = (Runnable) e;
        QueueLog.log("[add]");
        return offerTask(r);
    }

    /**
     * Returns the oldest task at the running priority, or null when that level is empty.
     */
    @Override
    public Object peek() {
        QueueLog.log("[peek] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return getQueue(runningPriority).peek();
        } finally {
            lock.unlock();
            QueueLog.log("[peek] end");
        }
    }

    /**
     * Reads currentQueue, which mirrors runningPriority, and returns null at once when it is
     * empty; it never waits.
     */
    @Override
    public Object poll() {
        QueueLog.log("[poll] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return currentQueue.poll();
        } finally {
            lock.unlock();
            QueueLog.log("[poll] end");
        }
    }

    /**
     * Throws NoSuchElementException when the running level is empty, as Queue.remove does.
     */
    @Override
    public Object remove() {
        QueueLog.log("[remove] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return currentQueue.remove();
        } finally {
            lock.unlock();
            QueueLog.log("[remove] end");
        }
    }

    /**
     * Objects that are not tasks are never stored, so they return false at once; a task is
     * searched for only in the queue named by its priority field.
     */
    @Override
    public boolean remove(Object o) {
        QueueLog.log("[remove] start. o=" + o);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (!(o instanceof AbstractRequestTask)) {
                return false;
            }
            AbstractRequestTask task = (AbstractRequestTask) o;
            return getQueue(task.priority).remove(task);
        } finally {
            lock.unlock();
            QueueLog.log("[remove] end");
        }
    }

    /**
     * Checks every level in declaration order and stops at the first hit.
     */
    @Override
    public boolean contains(Object o) {
        QueueLog.log("[contains] start. o=" + o);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (NetworkTaskManager.TaskPriority priority :
                    NetworkTaskManager.TaskPriority.values()) {
                if (getQueue(priority).contains(o)) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.unlock();
            QueueLog.log("[contains] end");
        }
    }

    @Override
    public boolean isEmpty() {
        QueueLog.log("[isEmpty] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (NetworkTaskManager.TaskPriority priority :
                    NetworkTaskManager.TaskPriority.values()) {
                if (!getQueue(priority).isEmpty()) {
                    return false;
                }
            }
            return true;
        } finally {
            lock.unlock();
            QueueLog.log("[isEmpty] end");
        }
    }

    /**
     * Iterates a copy taken under lock, so later queue changes are not seen, and removing through
     * the iterator leaves the queue untouched. toArray locks again, which the reentrant lock
     * allows.
     */
    @Override
    public Iterator iterator() {
        QueueLog.log("[iterator] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            Object[] arr = toArray();
            ArrayList<Runnable> tasks = new ArrayList<Runnable>();
            for (Object o : arr) {
                tasks.add((Runnable)o);
            }
            return tasks.iterator();
        } finally {
            lock.unlock();
            QueueLog.log("[iterator] end");
        }
    }

    /**
     * contains re-acquires the lock this thread already holds, which ReentrantLock permits;
     * holding it across the loop makes the whole check one consistent view.
     */
    @Override
    public boolean containsAll(Collection c) {
        QueueLog.log("[containsAll] start. c=" + c);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (Object e : c) {
                if (!contains(e)) {
                    return false;
                }
            }
            return true;
        } finally {
            lock.unlock();
            QueueLog.log("[containsAll] end");
        }
    }

    /**
     * Each element goes through offerTask, so each can wake a waiter; returns true if at least one
     * offer succeeded.
     */
    @Override
    public boolean addAll(Collection c) {
        QueueLog.log("[addAll] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        boolean modified = false;
        try {
            for (Object e : c) {
                if (offerTask((Runnable)e)) {
                    modified = true;
                }
            }
        } finally {
            lock.unlock();
        }
        QueueLog.log("[addAll] end");
        return modified;
    }

    /**
     * Removes each listed task from its own level and returns true if any was removed.
     */
    @Override
    public boolean removeAll(Collection c) {
        QueueLog.log("[removeAll] start. c=" + c);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            boolean modified = false;
            for (Object e : c) {
                if (remove(e)) {
                    modified = true;
                }
            }
            return modified;
        } finally {
            lock.unlock();
            QueueLog.log("[removeAll] end");
        }
    }

    /**
     * Applied to every level; returns true if any level lost a task.
     */
    @Override
    public boolean retainAll(Collection c) {
        QueueLog.log("[retainAll] start. c=" + c);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            boolean modified = false;
            for (NetworkTaskManager.TaskPriority priority :
                    NetworkTaskManager.TaskPriority.values()) {
                if (getQueue(priority).retainAll(c)) {
                    modified = true;
                }
            }
            return modified;
        } finally {
            lock.unlock();
            QueueLog.log("[retainAll] end");
        }
    }

    @Override
    public void clear() {
        QueueLog.log("[clear] start");
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (NetworkTaskManager.TaskPriority priority :
                    NetworkTaskManager.TaskPriority.values()) {
                getQueue(priority).clear();
            }
        } finally {
            lock.unlock();
        }
        QueueLog.log("[clear] end");
    }

    /**
     * Uses the same routing and signalling as offerTask, but passes the timeout on to the level's
     * queue.
     */
    @Override
    public boolean offer(Object e, long timeout, TimeUnit unit) throws InterruptedException {
        Runnable r = (Runnable) e;
        QueueLog.log("[offer] start. r=" + r + ", timeout=" + timeout + ", unit=" + unit);
        AbstractRequestTask task = (AbstractRequestTask) r;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            QueueLog.log("[offer] offer");
            // offer to respective queue by priority
            NetworkTaskManager.TaskPriority taskPriority = task.priority;
            boolean ok = getQueue(taskPriority).offer(task, timeout, unit);
            QueueLog.log("[offer] offered=" + ok + ", task.getPriority()=" + taskPriority +
                    ", runningPriority=" + runningPriority);
            // only signal waiter if same priority
            if (ok && taskPriority == runningPriority) {
                QueueLog.log("[offer] signal");
                available.signal();
            }

            return ok;
        } finally {
            lock.unlock();
            QueueLog.log("[offer] end");
        }
    }

    /**
     * Does not block, and whatever offerTask returns is dropped.
     */
    @Override
    public void put(Object e) {
        Runnable r = (Runnable) e;
        QueueLog.log("[put]");
        offerTask(r);
    }

    /**
     * Waits only for a task at the running priority, re-reading runningPriority on each pass so a
     * switch by setRunningPriority takes effect. Example: a 100 ms timeout gives 100,000,000 ns;
     * if woken after 30 ms with nothing to take, awaitNanos returns about 70,000,000 and the wait
     * resumes; at zero or below the loop exits and null is returned.
     */
    @Override
    public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
        QueueLog.log("[poll] start. timeout=" + timeout + ", unit=" + unit);
        long nanos = unit.toNanos(timeout);
        final ReentrantLock lock = this.lock;
        // lockInterruptibly lets a worker interrupt, such as one sent by shutdownNow, end the wait
        // with InterruptedException.
        lock.lockInterruptibly();
        Runnable r;
        try {
            // poll from running priority queue only
            while ((r = (Runnable)getQueue(runningPriority).poll()) == null) {
                if (nanos <= 0) {
                    break;
                }
                QueueLog.log("[poll] awaitNanos");
                nanos = available.awaitNanos(nanos);
            }
        } finally {
            lock.unlock();
        }
        QueueLog.log("[poll] end. result=" + r);
        return r;
    }

    /**
     * Blocks until a task appears at the running priority; tasks at other levels never satisfy it
     * until the priority switches to theirs.
     */
    @Override
    public Object take() throws InterruptedException {
        QueueLog.log("[take] start");
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        Runnable r;
        try {
            // take from running priority queue only
            while ((r = (Runnable)getQueue(runningPriority).poll()) == null) {
                QueueLog.log("[take] await");
                available.await();
            }
        } finally {
            lock.unlock();
        }
        QueueLog.log("[take] end. result=" + r);
        return r;
    }

    @Override
    public int drainTo(Collection c) {
        QueueLog.log("[drainTo] c=" + c);
        return drainTo(c, Integer.MAX_VALUE);
    }

    /**
     * Drains levels in declaration order. Example: with maxElements 5, if the first level drains
     * 3, the next may take at most 2, and later levels get a limit of 0.
     */
    @Override
    public int drainTo(Collection c, int maxElements) {
        QueueLog.log("[drainTo] strat. c=" + c + ", maxElements=" + maxElements);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            int n = 0;
            for (NetworkTaskManager.TaskPriority taskPriority :
                    NetworkTaskManager.TaskPriority.values()) {
                // limit is shared across all priority queues
                n += getQueue(taskPriority).drainTo(c, maxElements - n);
            }
            return n;
        } finally {
            lock.unlock();
            QueueLog.log("[drainTo] end");
        }
    }

    /**
     * Files the task in the queue for its priority field. The Runnable is cast before the lock is
     * taken, so input that is not a task throws ClassCastException first. A task at the running
     * priority wakes one waiter, since only workers watching that level can use it; tasks at other
     * levels wake nobody and wait for a priority switch.
     */
    public boolean offerTask(Runnable e) {
        QueueLog.log("[offer] start. r=" + e);
        Runnable r = e;
        AbstractRequestTask task = (AbstractRequestTask) r;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            QueueLog.log("[offer] offer");
            // offer to respective queue by priority
            NetworkTaskManager.TaskPriority taskPriority = task.priority;
            boolean ok = getQueue(taskPriority).offer(task);
            QueueLog.log("[offer] offered=" + ok + ", task.getPriority()=" + taskPriority +
                    ", runningPriority=" + runningPriority);
            // only signal waiter if same priority
            if (ok && taskPriority == runningPriority) {
                QueueLog.log("[offer] signal");
                available.signal();
            }

            return ok;
        } finally {
            lock.unlock();
            QueueLog.log("[offer] end");
        }
    }
}
