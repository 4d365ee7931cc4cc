/*
 * Builds a deferred live-makeup effect task for a set of guids. The task is wrapped as a
 * ListenableFutureTask and handed to a caller-supplied consumer to run. The returned Single
 * follows either that task or, when an executor is requested, a transformed future that runs on
 * the shared executor.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrlInterface;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

public final class LiveMakeupTaskCallable implements Callable {
    public final LiveSettingCtrl liveSettingCtrl;
    public final Consumer taskConsumer;
    public final boolean useExecutor;
    public final LiveMakeupCtrlInterface liveMakeupCtrl;
    public final ImmutableSet guidSet;

    public LiveMakeupTaskCallable(ImmutableSet guidSet, LiveSettingCtrl liveSettingCtrl, LiveMakeupCtrlInterface liveMakeupCtrl, boolean useExecutor, Consumer taskConsumer) {
        this.guidSet = guidSet;
        this.liveSettingCtrl = liveSettingCtrl;
        this.liveMakeupCtrl = liveMakeupCtrl;
        this.useExecutor = useExecutor;
        this.taskConsumer = taskConsumer;
    }

    @Override
    public final Object call() throws Exception {
        ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
        LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
        LiveMakeupCtrlInterface liveMakeupCtrl = this.liveMakeupCtrl;
        ImmutableSet guidSet = this.guidSet;
        // DeferredEffectTask is created with variant 0 and the guid set, settings and makeup
        // control of this callable.
        DeferredEffectTask deferredTask = new DeferredEffectTask(guidSet, liveSettingCtrl, liveMakeupCtrl, 0);
        ListenableFutureTask task = ListenableFutureTask.create(deferredTask);
        // With useExecutor, MakeupFunction(4) runs on the shared executor after the task
        // completes. Without it, the Single follows the raw task result.
        ListenableFuture future = useExecutor ? Futures.transform(task, new MakeupFunction(4), MakeupCamInternal.sharedExecutor) : task;
        // The task itself is handed out for execution; the returned single follows the (possibly transformed) future.
        taskConsumer.accept(task);
        // The future completes only when the task is run. If the consumer never runs it, the
        // Single never emits.
        return Singles.fromFuture(future, CallingThread.ANY);
    }
}
