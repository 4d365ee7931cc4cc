/*
 * Supplies the init future that the network task manager waits on and caches it so that concurrent
 * callers share one init. requestFuture uses double-checked locking on a volatile field guarded by
 * the static lock. The first caller starts the init chain and caches its future, and later callers
 * get that same future. InitFutureCallback clears the future on failure so the next call retries.
 * startInit runs the init for the configured domains through a deferred Single and two mapping
 * steps, then a consumer pair that completes the settable future with either a result or an error.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import facebook.graph.SdkCallbackDispatcher;
import sku.SkuInitCallable;
import sdk.init.InitResultConsumer;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.FutureProvider;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.List;
import java.util.Objects;

public final class SdkInitHandler implements FutureProvider<InitResponse> {

    /**
     * Shared with InitFutureCallback so that clearing the future and creating it never interleave.
     */
    public static final Object lock = new Object();
    public static final List<String> domains = SdkConfigLoader.config.domains;
    public volatile boolean developerMode;
    /**
     * Null until the first request and again after a failed init. Volatile so that the unlocked
     * first check sees a future that was published under the lock.
     */
    public volatile SettableFuture<InitResponse> initFuture;

    private SettableFuture<InitResponse> startInit(NetworkTaskManager.InitRequestHandler handler, final List<String> domains, boolean parallel) {

        Log.println(3, "SDKInitHandler", "[startInit] start");
        final SettableFuture<InitResponse> future = SettableFuture.create();
        Single single = new SingleDefer<>(new SkuInitCallable(handler, domains, parallel));
        single = new SingleMap<>(single, new SdkCallbackDispatcher(12));
        single = new SingleMap<>(single, new SdkCallbackDispatcher(13));
        // Subscribes right away, so the init is already running when the still-pending future is
        // returned. Both consumers receive the same future to complete it.
        single.subscribe(new ConsumerSingleObserver<>(new InitResultConsumer(future, 0), new InitResultConsumer(future, 1)));
        Log.println(3, "SDKInitHandler", "[startInit] end");
        return future;

    }

    @Override
    public final ListenableFuture<InitResponse> requestFuture(NetworkTaskManager.InitRequestHandler handler) {
        Log.println(3, "SDKInitHandler", "[requestInit] start");

        // Fast path: once a future is cached, callers return it without taking the lock.
        SettableFuture<InitResponse> f = initFuture;
        Log.println(3, "SDKInitHandler", "[requestInit] check local future (1)");

        if (f == null) {
            Log.println(3, "SDKInitHandler", "[requestInit] local future (1) is null");
            synchronized (lock) {

                Log.println(3, "SDKInitHandler", "[requestInit] enter critical section");
                // Read again under the lock because another thread may have created the future
                // after the first check. For example, if two threads both see null at the first
                // check, the second finds the first thread's future here and reuses it.
                f = initFuture;
                Log.println(3, "SDKInitHandler", "[requestInit] check local future (2)");

                if (f == null) {
                    Log.println(3, "SDKInitHandler", "[requestInit] local future (2) is null");
                    // developerMode is passed as the parallel flag for the init requests.
                    f = startInit(handler, domains, developerMode);
                    initFuture = f;
                    Log.println(3, "SDKInitHandler", "[requestInit] future created");
                    // Registered after the field is set, so even a failure that has already
                    // happened clears the stored future instead of leaving it cached. The lock is
                    // reentrant, so the callback can take it on this thread.
                    MoreFutures.addCallback(f, new InitFutureCallback(this), CallingThread.ANY);
                    Log.println(3, "SDKInitHandler", "[requestInit] future callback added");
                } else {
                    Log.println(3, "SDKInitHandler", "[requestInit] local future (2) isn't null");
                }

                Log.println(3, "SDKInitHandler", "[requestInit] exit critical section");
            }
        } else {
            Log.println(3, "SDKInitHandler", "[requestInit] local future (1) isn't null");
        }

        Log.println(3, "SDKInitHandler", "[requestInit] return local future");
        return f;
    }

    /**
     * A single init request to one domain.
     */
    public static final class DomainRequest {

        public final String domain;

        /**
         * Passed to the init request provider as its parallel flag.
         */
        public final boolean parallel;

        public DomainRequest(String domain, boolean parallel) {
            // A null domain is rejected here with NullPointerException, so domain is never null.
            this.domain = Objects.requireNonNull(domain);
            this.parallel = parallel;
        }
    }

}
