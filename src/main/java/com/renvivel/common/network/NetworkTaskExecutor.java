/*
 * Runs network request tasks on a thread pool whose work queue is a TaskPriorityBlockingQueue, and
 * adds priority preemption on top. execute records every submitted task in runningTasks. When a
 * task outranks the current running priority, execute raises the priority on both the executor and
 * the queue, then flags lower-priority running tasks as interrupted. afterExecute drops finished
 * tasks, recomputes the running priority from those that remain, and re-queues tasks whose stopped
 * flag is set. Both paths hold runningLock, so the task set and the priority change together.
 */
package com.renvivel.common.network;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DebugFlags;

import java.util.HashSet;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Replace default executor queue to TaskPriorityBlockingQueue
 * Implement priority and preemption for network task
 */
final class NetworkTaskExecutor extends ThreadPoolExecutor {
    /**
     * Debug logging that prints only while the requestScheduling debug flag is on.
     */
    public abstract static class ExecutorLog {

        public static void log(String text) {
            if (DebugFlags.instance.requestScheduling) {
                Log.println(Log.DEBUG, "NetworkTaskExecutor", text);
            }
        }
    }

    /**
     * Guards runningTasks and runningPriority in execute and afterExecute; while it is held,
     * setRunningPriority takes the queue's own lock, so that lock is always acquired second.
     */
    public final ReentrantLock runningLock = new ReentrantLock();
    /**
     * Holds every task accepted by execute that has not finished, whether queued, running or
     * stopped awaiting re-queue; afterExecute derives the running priority from it.
     */
    public final HashSet<Runnable> runningTasks = new HashSet<Runnable>();
    /**
     * Starts at LOW and is pushed into the queue by the constructor, so executor and queue begin
     * in agreement.
     */
    public NetworkTaskManager.TaskPriority runningPriority = NetworkTaskManager.TaskPriority.LOW;
    public final TaskPriorityBlockingQueue taskQueue;

    public NetworkTaskExecutor(int corePoolSize,
                               int maximumPoolSize,
                               long keepAliveTime,
                               TimeUnit unit,
                               TaskPriorityBlockingQueue workQueue,
                               ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);

        taskQueue = workQueue;
        taskQueue.setRunningPriority(runningPriority);
    }

    /**
     * Only change priority of TaskQueue here
     * Running priority is always same with TaskQueue
     */
    public void setRunningPriority(NetworkTaskManager.TaskPriority priority) {
        // Switches the queue first, which wakes every waiting worker to re-check the new level,
        // then records the same value here.
        ExecutorLog.log("[setRunningPriority] start. priority=" + priority);
        taskQueue.setRunningPriority(priority);
        ExecutorLog.log("[setRunningPriority] priority of queue updated");
        runningPriority = priority;
        ExecutorLog.log("[setRunningPriority] end");
    }

    /**
     * The pool calls this on the worker thread after a task returns or throws; here it settles the
     * task's place in runningTasks and recomputes the running priority.
     */
    @Override
    public void afterExecute(Runnable r, Throwable t) {
        ExecutorLog.log("[afterExecute] start. runningTasks.size()=" + runningTasks.size() +
                ", taskQueue.size()=" + taskQueue.size());
        super.afterExecute(r, t);

        runningLock.lock();

        try {
            AbstractRequestTask task = (AbstractRequestTask) r;

            // remove from runningTasks if task is finished
            // keep in runningTasks if stopped by priority
            if (!task.stopped) {
                ExecutorLog.log("[afterExecute] remove from runningTasks");
                runningTasks.remove(r);
            }

            // check running task to determine final priority
            ExecutorLog.log("[afterExecute] checking priority. runningTasks.size()=" +
                    runningTasks.size());
            // Keeps the current priority if any remaining task still has it; otherwise picks the
            // highest remaining priority by enum order, starting from LOW. Stopped tasks are still
            // in the set, so they count. Example: running priority P, remaining tasks all below P
            // with the highest being Q, gives Q; an empty set gives LOW.
            boolean resetPriority = true;
            // default lowest priority
            NetworkTaskManager.TaskPriority nextPriority = NetworkTaskManager.TaskPriority.LOW;
            for(Runnable runningTask : runningTasks) {
                // not update priority if there is a task with same priority
                if (((AbstractRequestTask)runningTask).priority == runningPriority) {
                    ExecutorLog.log("[afterExecute] has same priority task");
                    resetPriority = false;
                    continue;
                }

                ExecutorLog.log("[afterExecute] higher priority found");
                // use highest priority of running tasks
                NetworkTaskManager.TaskPriority taskPriority =
                        ((AbstractRequestTask)runningTask).priority;
                // Enum compareTo follows declaration order, so this skips priorities declared
                // before the current best.
                if (nextPriority.compareTo(taskPriority) > 0) {
                    continue;
                }
                nextPriority = taskPriority;
            }

            ExecutorLog.log("[afterExecute] resetPriority=" + resetPriority + ", nextPriority=" +
                    nextPriority + ", runningPriority=" + runningPriority);

            if (resetPriority && nextPriority != runningPriority) {
                ExecutorLog.log("[afterExecute] update priority to " + nextPriority);
                setRunningPriority(nextPriority);
            }

            // re-offer stopped task
            if (task.stopped) {
                ExecutorLog.log("[afterExecute] networkTask resume start");
                // Both flags are cleared before re-offering so the task is taken up afresh; it
                // stays in runningTasks throughout.
                task.interrupted = false;
                task.stopped = false;
                if (!taskQueue.offerTask(task)) {
                    ExecutorLog.log("[afterExecute] networkTask offer failed");
                    // unexpected
                    RejectedExecutionException ex =
                            new RejectedExecutionException("offer task queue failed");
                    // The failed re-queue reaches the caller through the task's future, not as an
                    // exception from afterExecute.
                    task.future.setException(ex);
                }
                ExecutorLog.log("[afterExecute] networkTask resume end");
            }

        } finally {
            runningLock.unlock();
        }

        ExecutorLog.log("[afterExecute] end. runningTasks.size()=" + runningTasks.size() +
                ", taskQueue.size()=" + taskQueue.size());
    }

    /**
     * Only AbstractRequestTask is accepted, since priority and preemption read its fields. The
     * task enters runningTasks before it reaches the pool, so it counts toward priority decisions
     * even while still queued.
     */
    @Override
    public void execute(Runnable r) {
        ExecutorLog.log("[execute] start. r=" + r + ", runningTasks.size()=" +
                runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
        if (!(r instanceof AbstractRequestTask)) {
            throw new IllegalArgumentException("Runnable must be NetworkTask instance");
        }

        runningLock.lock();

        try {
            AbstractRequestTask task = (AbstractRequestTask) r;

            // add to runningTasks
            ExecutorLog.log("[execute] add to runningTasks");
            runningTasks.add(r);

            String runningPriorityString = String.valueOf(runningPriority);
            NetworkTaskManager.TaskPriority taskPriority = task.priority;
            ExecutorLog.log("[execute] check priority." + " runningPriority=" +
                    runningPriorityString + ", task.getPriority()=" + taskPriority);
            // A task declared later in TaskPriority than the running priority outranks it; equal
            // or lower tasks just join the queue at their own level.
            if (runningPriority.compareTo(taskPriority) < 0) {
                // if currently running task has lower priority, promote running tasks priority
                ExecutorLog.log("[execute] need to promote priority");
                // update priority first, then interrupt tasks
                setRunningPriority(taskPriority);
                pauseRunningTasks();
            }

            ExecutorLog.log("[execute] super.execute()");
            // The pool either gives the task straight to a new worker or offers it to taskQueue,
            // which files it by priority.
            super.execute(task);
        } finally {
            runningLock.unlock();
        }

        ExecutorLog.log("[execute] end. r=" + r + ", runningTasks.size()=" +
                runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
    }

    /**
     * Only sets the interrupted flag on running tasks below the new running priority and stops no
     * thread itself; afterExecute re-queues any task that returns with stopped set. Called with
     * runningLock held.
     */
    private void pauseRunningTasks() {
        ExecutorLog.log("[pauseRunningTasks] start");
        // interrupt lower priority tasks
        for(Runnable runningTask : runningTasks) {
            AbstractRequestTask task = (AbstractRequestTask) runningTask;
            if (task.priority.compareTo(runningPriority) < 0) {
                task.interrupted = true;
            }
        }
        ExecutorLog.log("[pauseRunningTasks] end");
    }
}
