/*
 * Runs startup once on a private single-thread executor and lets tracker calls wait briefly for
 * it. The constructor submits initFuture, whose body is run: it starts Countly's connection queue
 * and calls ProviderInstaller.installIfNeeded by reflection. Then, under UmaGlobals.LOCK and
 * unless UmaGlobals.tracker is UNINITIALIZED, it installs delegate as the global tracker. resolve
 * blocks on that future for at most three seconds.
 */
package com.renvivel.uma;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.renvivel.uma.countly.Countly;

final class AsyncInitTask extends DelegatingTracker.DelegatingTrackerBase implements Runnable {

    public final String serverUrl;
    public final String appKey;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final FutureTask initFuture = new FutureTask<>(this, /*unused*/null);

    public AsyncInitTask(CountlyDelegate delegate, String serverUrl, String appKey) {
        super(delegate);
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        executor.execute(initFuture);
        // shutdown only refuses new submissions; initFuture, already queued, still runs and the
        // worker thread ends afterwards.
        executor.shutdown();
    }

    @Override
    public final Tracker resolve() {
        try {
            initFuture.get(3, TimeUnit.SECONDS);
        } catch (Throwable e) {
            // A timeout or interrupt is only logged, and the choice below reads global state
            // alone, so delegate is returned even after a timeout unless the global tracker is
            // UNINITIALIZED.
            UmaGlobals.logger.error("UMA", "AsyncInitTask", e);
        }
        return (UmaGlobals.tracker == Tracker.UNINITIALIZED) ? Tracker.NO_OP : delegate;
    }

    @Override
    public final void run() {
        try {
            String startAppKey = this.appKey;
            String startServerUrl = this.serverUrl;
            UmaGlobals.logger.debug("UMA", "initConnectionQueue appKey:" + startAppKey + ", serverURL:" + startServerUrl);
            Countly.holder.get().initConnectionQueue(startServerUrl, startAppKey);

            // update the security provider, looked up by reflection
            Method method = ProviderInstaller.class.getMethod("installIfNeeded", Context.class);
            method.invoke(null, UmaGlobals.context);
        } catch (Throwable e) {
            // ignored
        } finally {
            // Runs even when a startup step threw, so a failed init still installs delegate.
            synchronized (UmaGlobals.LOCK) {
                if (UmaGlobals.tracker != Tracker.UNINITIALIZED) {
                    UmaGlobals.tracker = delegate;
                }
            }
        }
    }
}
