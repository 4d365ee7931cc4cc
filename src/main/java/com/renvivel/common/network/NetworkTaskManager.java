/*
 * Owns a prioritized thread pool that runs network tasks such as downloads and an initialization
 * task. The constructor builds named, counted threads at a chosen priority, backed by a priority
 * blocking queue. execute submits a download and hands back that task's future, and initHandler
 * does the same for an init task. Debug logging happens only when the requestScheduling debug flag
 * is on.
 */
package com.renvivel.common.network;

import com.renvivel.common.concurrent.ThreadFactoryBuilder;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DebugFlags;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.annotations.NonNull;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class NetworkTaskManager {
    public abstract static class DebugLog {
        public static void log(String message) {
            if (!DebugFlags.instance.requestScheduling) {
                return;
            }
            Log.h(Log.DEBUG, "NetworkTaskManager", message);
        }
    }

    public final FutureProvider<InitResponse> initCallback;
    public final InitRequestHandler initHandler;

    public enum TaskPriority {
        LOW,
        NORMAL,
        HIGH;
    }

    /**
     * Defaults: CORE_THREADS for both core and maximum size, 30 seconds keep-alive, and thread
     * priority 0.
     */
    public NetworkTaskManager(@NonNull FutureProvider<InitResponse> initCallback) {
        this(CORE_THREADS, MAX_THREADS, 30, KEEP_ALIVE_UNIT, initCallback, 0);

    }

    public NetworkTaskManager(int coreThreads, int maxThreads, long keepAliveTime, @NonNull TimeUnit keepAliveTimeUnit, @NonNull FutureProvider<InitResponse> initCallback, int taskThreadPriority) {
        // The handler reads executor only when called, after the constructor has assigned it.
        this.initHandler = new InitRequestHandler() {
            @Override
            public ListenableFuture handle(RequestTask initTask) {
                DebugLog.log("[initFuture] start");
                executor.execute(initTask);
                DebugLog.log("[initFuture] task executed");
                ListenableFuture initFuture = initTask.getFuture();
                DebugLog.log("[initFuture] end");
                return initFuture;
            }
        };
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
        builder.name = "NetworkTaskManager";
        builder.useCounter = true;
        builder.priority = taskThreadPriority;
        builder.applyPriority = true;
        ThreadFactory factory = builder.build();
        // The priority queue decides the order of waiting tasks, not arrival time alone.
        this.executor = new NetworkTaskExecutor(coreThreads, maxThreads, keepAliveTime, keepAliveTimeUnit, new TaskPriorityBlockingQueue(), factory);
        Objects.requireNonNull(initCallback);
        this.initCallback = initCallback;
    }

    public interface InitRequestHandler {
        ListenableFuture handle(RequestTask initTask);
    }

    /**
     * The returned future is the task's own; cancelling it is seen by the task's cancellation
     * checks.
     */
    public final ListenableFuture execute(DownloadTask downloadTask) {
        this.executor.execute(downloadTask);
        return downloadTask.getFuture();
    }

    public final NetworkTaskExecutor executor;
    /**
     * Twice the available processors; for example, 4 processors give 8 threads.
     */
    public static final int CORE_THREADS = Runtime.getRuntime().availableProcessors() << 1;
    public static final int MAX_THREADS = CORE_THREADS;
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
}
