/*
 * Builds and submits one init request each time it is called. A request task is built from the
 * prepared builder and passed to the init request handler, and the handler's future is wrapped in
 * a Single. It runs inside SingleDefer, so every subscription builds and sends a new task instead
 * of reusing an earlier one.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class InitRequestCallable implements Callable {

    public final SdkInitHandler.DomainRequest request;
    public final RequestTask.Builder taskBuilder;
    public final NetworkTaskManager.InitRequestHandler handler;

    public InitRequestCallable(SdkInitHandler.DomainRequest request, RequestTask.Builder taskBuilder, NetworkTaskManager.InitRequestHandler handler) {
        this.request = request;
        this.taskBuilder = taskBuilder;
        this.handler = handler;
    }

    @Override
    public final Object call() {

        String domainName = request.domain;
        Log.println(3, "SDKInitHandler", "[InitRequest][init] create init request task. domain=" + domainName);
        RequestTask.Builder builder = this.taskBuilder;
        Log.println(3, "RequestTask", "[build] start");
        // The builder is shared across calls, and each call creates a separate task from it.
        RequestTask task = new RequestTask<>(builder);
        Log.println(3, "RequestTask", "[build] end");
        Log.println(3, "SDKInitHandler", "[InitRequest][init] create init future. domain=" + domainName);
        // The handler decides how the task is carried out. This callable only hands the task over
        // and does not wait on the future.
        ListenableFuture future = this.handler.handle(task);
        Log.println(3, "SDKInitHandler", "[InitRequest][init] create init single. domain=" + domainName);
        // The returned Single is what SingleDefer subscribes to downstream. Any outcome of the
        // request reaches the mapper and the error consumer through it.
        io.reactivex.internal.operators.single.SingleCreate single = Singles.fromFuture(future, CallingThread.ANY);
        Log.println(3, "SDKInitHandler", "[InitRequest][init] return init future single. domain=" + domainName);
        return single;

    }
}
