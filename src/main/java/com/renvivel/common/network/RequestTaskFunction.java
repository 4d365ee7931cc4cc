/*
 * Starts a RequestTask as the async step after a preceding future succeeds. apply ignores the
 * input value, submits the task to the manager's executor and returns the task's own future. The
 * chained future therefore completes when the request finishes.
 */
package com.renvivel.common.network;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class RequestTaskFunction implements AsyncFunction {

    public final RequestTask task;

    public final NetworkTaskManager taskManager;

    public RequestTaskFunction(NetworkTaskManager taskManager, RequestTask task) {
        this.taskManager = taskManager;
        this.task = task;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        final NetworkTaskManager taskManager1 = taskManager;

        NetworkTaskManager.DebugLog.log("[requestFuture] transformAsync start");

        final AbstractRequestTask requestTask = task;

        // transformAsync calls apply at most once per chained future, so each task is submitted
        // once.
        taskManager1.executor.execute(requestTask);
        NetworkTaskManager.DebugLog.log("[requestFuture] task executed");

        final ListenableFuture future = requestTask.getFuture();
        NetworkTaskManager.DebugLog.log("[requestFuture] transformAsync end");

        return future;
    }
}
