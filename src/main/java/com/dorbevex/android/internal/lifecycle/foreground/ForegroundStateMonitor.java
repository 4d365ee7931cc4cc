/*
 * Tracks whether the app is in the foreground and reports each update to a listener. create always
 * returns a LifecycleForegroundStateMonitor. A subclass starts tracking in start and reports
 * through setForegroundState, whose stored value isForeground returns.
 */
package com.dorbevex.android.internal.lifecycle.foreground;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;

import unnamed.LifecycleForegroundStateMonitor;
import unnamed.SdkCore;

public abstract class ForegroundStateMonitor {
    private static final String TAG = SdkCore.class.getName();
    private boolean foreground;
    protected final ForegroundStateMonitor.ForegroundStateListener listener;

    protected ForegroundStateMonitor(ForegroundStateMonitor.ForegroundStateListener listener) {
        this.listener = listener;
    }

    @TargetApi(14)
    public static ForegroundStateMonitor create(Context context, ForegroundStateMonitor.ForegroundStateListener listener) {
        return new LifecycleForegroundStateMonitor(context, listener);
    }

    public abstract void start();

    protected void setForegroundState(boolean foreground) {
        // Stored before the listener is told, so a listener calling isForeground sees the new
        // value. The listener is called even when the state has not changed.
        this.foreground = foreground;
        this.listener.foregroundStateChanged(foreground);
    }

    public boolean isForeground() {
        return this.foreground;
    }

    public interface ForegroundStateListener {
        void foregroundStateChanged(boolean foreground);

        void onActivityLaunched(Activity activity);
    }
}
