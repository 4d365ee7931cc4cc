/*
 * Runs one unit of network work on an executor thread and reports the outcome through a Guava
 * SettableFuture. Subclasses put the work in runImpl. run checks for cancellation or interruption
 * first, then completes the future with the result or with the thrown error. Long-running runImpl
 * code calls checkInterrupted between steps, and that call aborts the work by throwing one of the
 * two TaskAbortException subclasses.
 */
package com.renvivel.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Objects;

abstract class AbstractRequestTask<Result> implements Runnable {

    public abstract static class TaskAbortException extends RuntimeException {}

    /**
     * Raw type, handed out as ListenableFuture<Result> by getFuture. Cancelling this future from
     * outside is what checkInterrupted treats as cancellation.
     */
    public final SettableFuture future = SettableFuture.create();
    public final NetworkTaskManager.TaskPriority priority;

    /**
     * Volatile, so a flag written on another thread is seen at the running task's next check.
     */
    public volatile boolean stopped;
    public volatile boolean interrupted;
    public final long createdNanos;

    public AbstractRequestTask(NetworkTaskManager.TaskPriority priority) {
        createdNanos = System.nanoTime();
        this.priority = Objects.requireNonNull(priority, "priority must not be null");
    }

    public final void checkInterrupted() {
        // Cancellation is checked before the interrupted flag, so a task that is both cancelled
        // and interrupted throws TaskCancelledException.
        if (future.isCancelled()) {
            throw new AbstractRequestTask.TaskCancelledException();
        }

        if (interrupted) {
            throw new AbstractRequestTask.TaskInterruptedException();
        }
    }

    @Override
    public final void run() {
        // check whether it should terminate here

        try {
            checkInterrupted();
            final Result result = runImpl();
            future.set(result);
        } catch (TaskInterruptedException e) {
            // The future is left incomplete on this path, and only the stopped flag records the
            // early end.
            stopped = true;
        } catch (Throwable t) {
            // This also catches TaskCancelledException. Setting an exception on a future that is
            // already cancelled has no effect, so the cancellation stands.
            future.setException(t);
        }
    }

    public abstract Result runImpl() throws Throwable;

    public ListenableFuture<Result> getFuture() {
        return future;
    }

    public static final class TaskCancelledException extends TaskAbortException {

    }

    public static final class TaskInterruptedException extends TaskAbortException {

    }
}
