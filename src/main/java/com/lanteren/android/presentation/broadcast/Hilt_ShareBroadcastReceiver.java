/*
 * Base receiver that injects itself from the singleton component on the first broadcast it
 * receives. onReceive first passes the receiver, Context and Intent to PushAutoTrackHelper, then
 * calls inject with that Context. inject uses double-checked locking on injectedLock so that only
 * one thread performs the injection.
 */
package com.lanteren.android.presentation.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_ShareBroadcastReceiver extends BroadcastReceiver {
    /**
     * volatile so that the unlocked first check sees a true written inside the lock by another
     * thread.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    public void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((ShareBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((ShareBroadcastReceiver) UnsafeCasts.unsafeCast(this));
                    // Set only after inject returns, so an injection that throws is attempted
                    // again on the next broadcast.
                    injected = true;
                }
            }
        }
    }

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        inject(context);
    }
}
